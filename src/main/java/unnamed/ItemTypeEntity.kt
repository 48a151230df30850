package unnamed

/**
 * A list row that tells its adapter which layout it takes.
 */
interface ItemTypeEntity {
    var itemType: Int
}
