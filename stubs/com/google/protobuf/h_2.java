// Stand-in for protobuf's byte string (R8-renamed): a copy of the bytes it is made with.
package com.google.protobuf;

public final class h_2 {
    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
