package app.firestoretypes

import firestorecore.FieldPath

/** How a document write meets the fields already there: merged, or replaced when [merge] is false. */
class ListOptions private constructor(@JvmField val merge: Boolean, @JvmField val fields: List<FieldPath>?) {
    companion object {
        /**
         * Null fields means every field in the write is merged.
         */
        @JvmField
        val MERGE_ALL = ListOptions(true, null)

        /**
         * Replaces the whole document with the written fields.
         */
        @JvmField
        val OVERWRITE = ListOptions(false, null)

        /** Only the given fields are written; the others stay. */
        @JvmStatic
        fun mergeFields(fields: List<FieldPath>) = ListOptions(true, fields)
    }
}
