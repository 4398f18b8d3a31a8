package app.enums

/**
 * The constants of one enum class as a list, in ordinal order; the stdlib's own `EnumEntries` is sealed.
 */
interface EnumEntries<E : Enum<E>> : List<E>
