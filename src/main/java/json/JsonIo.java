package json;

import com.google.gson.u_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

import p6.n_2;

public final class JsonIo {
    /**
     * isEmpty turns false only once in.V0() returns, so only an EOFException from that first call
     * yields JSON null.
     */
    public static com.google.gson.l_2 parse(t6.a_2 in) {
        boolean isEmpty = true;
        try {
            in.V0();
            isEmpty = false;
            return n_2.X.b(in);
        } catch (EOFException e) {
            // An empty document is read as JSON null; a truncated one is an error.
            if (!isEmpty) {
                throw new u_2(e);
            }
            return com.google.gson.n_2.a;
        } catch (t6.d e) {
            throw new u_2(e);
        } catch (IOException e) {
            throw new com.google.gson.m_2(e);
        } catch (NumberFormatException e) {
            throw new u_2(e);
        }
    }

    public static void write(com.google.gson.l_2 element, t6.c_2 out) {
        n_2.X.d(out, element);
    }

    /**
     * An Appendable that is already a Writer is returned as is, not wrapped.
     */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    private static final class AppendableWriter extends Writer {
        private final CharSequenceBuffer buffer = new CharSequenceBuffer();
        private final Appendable appendable;

        AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override public void write(char[] chars, int offset, int length) throws IOException {
            buffer.chars = chars;
            // Appendable.append takes an end index, not a length: offset 2, length 3 gives end 5.
            // The buffer holds the caller's array without copying it.
            appendable.append(buffer, offset, length + offset);
        }

        /**
         * Flush and close do nothing, and the wrapped Appendable is left open.
         */
        @Override public void flush() {
        }

        @Override public void close() {
        }

        @Override public void write(int i) throws IOException {
            appendable.append((char) i);
        }

        static class CharSequenceBuffer implements CharSequence {
            char[] chars;

            @Override
            public int length() {
                // Reports the whole array's length; append reads only the start and end range
                // passed with it.
                return chars.length;
            }

            @Override
            public char charAt(int i) {
                return chars[i];
            }

            @Override
            public CharSequence subSequence(int i, int i2) {
                // Turns the end index into a count: (1, 4) yields three chars.
                return new String(chars, i, i2 - i);
            }
        }
    }
}
