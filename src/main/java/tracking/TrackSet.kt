package tracking

/** The tracks of a media source. */
class TrackSet {
    class Entry(val periodUid: Any)
}
