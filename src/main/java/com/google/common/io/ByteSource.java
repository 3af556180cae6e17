/*
 * Gives several ByteSource variants their toString text. The byte-array variant renders its range
 * between "ByteSource.wrap(" and ")" by turning every byte into two characters from an encoding
 * lookup table, then passes the result through Ascii.d before appending it. The empty and
 * concatenated variants return fixed text, and the empty one reuses the byte-array storage with a
 * zero-length array.
 */
package com.google.common.io;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Ascii;
import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import java.io.IOException;
import java.math.RoundingMode;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
@J2ktIncompatible
public abstract class ByteSource {

    /**
     * Wraps a byte array and exposes the range that starts at offset b and runs for c bytes; the
     * constructor shown always covers the whole array.
     */
    public static class ByteArrayByteSource extends ByteSource {
        public final byte[] a;
        public final int b;
        public final int c;

        public ByteArrayByteSource(byte[] bArr) {
            int length = bArr.length;
            this.a = bArr;
            this.b = 0;
            this.c = length;
        }

        @Override
        public String toString() {
            String encoded;
            StringBuilder sb = new StringBuilder("ByteSource.wrap(");
            int i = this.b;
            BaseEncoding baseEncoding = BaseEncoding.a;
            int i2 = this.c;
            // Checks that the range b to b+c lies within the array before any byte is read;
            // Preconditions throws IndexOutOfBoundsException otherwise.
            Preconditions.checkPositionIndexes(i, i + i2, this.a.length);
            BaseEncoding.StandardBaseEncoding standardBaseEncoding = (BaseEncoding.StandardBaseEncoding) baseEncoding;
            // Sizes the output builder up front as one encoding field multiplied by the byte count
            // divided by another, rounded up.
            int i3 = standardBaseEncoding.b.d * IntMath.divide(i2, standardBaseEncoding.b.e, RoundingMode.CEILING);
            StringBuilder sb2 = new StringBuilder(i3);
            // Appendable.append declares IOException, so the loop needs this try block;
            // StringBuilder does not throw it, so the catch only wraps it in an AssertionError.
            try {
                BaseEncoding.Base16Encoding base16Encoding = (BaseEncoding.Base16Encoding) baseEncoding;
                Preconditions.checkPositionIndexes(i, i + i2, this.a.length);
                for (int i4 = 0; i4 < i2; i4++) {
                    // Masking with 255 maps the signed byte into 0 to 255, so a byte of -1 gives
                    // index 255 and a second index of 255|256 = 511; two lookups per byte mean 3
                    // bytes produce 6 characters.
                    int i5 = this.a[i + i4] & 255;
                    Appendable append = sb2.append(base16Encoding.d[i5]);
                    append.append(base16Encoding.d[i5 | 256]);
                }
                encoded = sb2.toString();
                return sb.append(Ascii.d(encoded)).append(")").toString();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    public class AsCharSource extends CharSource {
        @Override
        public final String toString() {
            throw null;
        }
    }

    public static final class ConcatenatedByteSource extends ByteSource {
        @Override
        public final String toString() {
            return "ByteSource.concat(null)";
        }
    }

    /**
     * Wraps a zero-length array and overrides toString, so the encoding path is never used for it.
     */
    public static final class EmptyByteSource extends ByteArrayByteSource {
        @Override
        public final String toString() {
            return "ByteSource.empty()";
        }

        protected EmptyByteSource() {
            super(new byte[0]);
        }
    }

    public final class SlicedByteSource extends ByteSource {
        @Override
        public final String toString() {
            throw null;
        }
    }
}
