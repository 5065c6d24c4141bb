/*
 * Holds a fixed pair of byte counts, a total and the amount loaded so far, both set once by the
 * constructor.
 */
package com.altatix.api.download;

public class FileLoadEvent {

    private long total;
    private long bytesloaded;

    public FileLoadEvent(long total, long bytesloaded) {
        this.total = total;
        this.bytesloaded = bytesloaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesloaded() {
        return bytesloaded;
    }
}
