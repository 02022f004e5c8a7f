package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.io.OutputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Buffers writes in an array borrowed from byteArrayPool and returns that array to the pool on
 * close.
 */
public final class ArrayPoolOutputStream extends OutputStream {
    public ArrayPool byteArrayPool;

    @NonNull
    public final OutputStream target;
    public byte[] buffer;

    public int count;

    public ArrayPoolOutputStream(@NonNull OutputStream target, @NonNull ArrayPool byteArrayPool) {
        // Default buffer size is 64 * 1024 = 65,536 bytes.
        this(target, byteArrayPool, 64 * 1024);
    }

    @VisibleForTesting
    public ArrayPoolOutputStream(@NonNull OutputStream target, ArrayPool byteArrayPool, int bufferSize) {
        this.target = target;
        this.byteArrayPool = byteArrayPool;
        this.buffer = byteArrayPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int writtenSoFar = 0;
        // Each pass either forwards the rest directly or copies as much as fits, flushing when the
        // buffer fills.
        do {
            int remainingToWrite = length - writtenSoFar;
            int remainingOffset = offset + writtenSoFar;
            // Bypassing the buffer only when it is empty keeps bytes reaching target in the order
            // they were written.
            if (count == 0 && remainingToWrite >= this.buffer.length) {
                // We have an empty buffer and the amount we need to write is larger than our buffer, just
                // passthrough to the target.
                target.write(buffer, remainingOffset, remainingToWrite);
                return;
            }

            // Either our internal buffer already has data in it, or we don't need to write enough data
            // to fill our internal buffer. Either way, we just need to figure out how much we can actually
            // write.
            int bytesToWrite = Math.min(remainingToWrite, this.buffer.length - count);
            System.arraycopy(buffer, remainingOffset, this.buffer, count, bytesToWrite);
            count += bytesToWrite;
            writtenSoFar += bytesToWrite;
            flushIfFull();
        } while (writtenSoFar < length);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // No bounds check is needed here, because flushIfFull after every write keeps count below
        // buffer.length on entry.
        buffer[count++] = (byte) oneByte;
        flushIfFull();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        target.flush();
    }

    public final void flushIfFull() throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    public final void flushBuffer() throws IOException {
        if (count > 0) {
            target.write(buffer, 0 /*offset*/, count);
            // count is reset only after target.write returns, so if that write throws, the data
            // stays buffered.
            count = 0;
        }
    }

    public final void releaseBuffer() {
        if (buffer != null) {
            byteArrayPool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void close() throws IOException {
        // target is closed even when flush throws.
        try {
            flush();
        } finally {
            target.close();
        }
        // The buffer goes back to the pool only when flush and close both succeed.
        releaseBuffer();
    }
}
