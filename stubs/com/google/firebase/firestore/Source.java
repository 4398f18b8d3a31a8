// Stand-in for Firestore's read source: the server, the cache, or either.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
