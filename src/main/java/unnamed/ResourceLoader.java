package unnamed;

/**
 * Handed to each ResourceEntry when it is made.
 */
public final class ResourceLoader {
}
