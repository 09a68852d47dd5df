package unnamed;

/**
 * The fonts are system fonts, which the platform caches itself, so there is nothing to prepare.
 */
final class Cache {
}
