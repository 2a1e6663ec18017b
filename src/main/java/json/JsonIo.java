/*
 * Static helpers around Gson's JsonElement adapter for reading and writing whole JSON trees, plus
 * a Writer that forwards to any Appendable. parse turns reader failures into Gson's unchecked
 * exceptions, write hands the tree straight to the adapter, and asWriter wraps its target only
 * when it is not already a Writer.
 */
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIo {
    /**
     * isEmpty turns false only once in.peek() returns, so only an EOFException from that first call
     * yields JSON null.
     */
    public static JsonElement parse(JsonReader in) {
        boolean isEmpty = true;
        try {
            in.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(in);
        } catch (EOFException e) {
            // An empty document is read as JSON null; a truncated one is an error.
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            return JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            // Malformed input and bad numbers both become JsonSyntaxException, while other I/O
            // failures become JsonIOException.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static void write(JsonElement element, JsonWriter out) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(out, element);
    }

    public static Writer asWriter(Appendable appendable) {
        // A Writer is returned as it is; any other Appendable is wrapped.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    private static final class AppendableWriter extends Writer {
        /**
         * One reusable CharSequence view over the caller's array, so write(char[]) appends without
         * first copying into a new String.
         */
        private final CharSequenceBuffer buffer = new CharSequenceBuffer();
        private final Appendable appendable;

        AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override public void write(char[] chars, int offset, int length) throws IOException {
            buffer.chars = chars;
            // append takes start and end, so the end is offset + length; for example, offset 2 and
            // length 3 append chars 2 through 4.
            appendable.append(buffer, offset, length + offset);
        }

        /**
         * Nothing is buffered here, so flush and close have no work to do.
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
                // Reports the length of the whole array, not of the written range; the range goes
                // to append separately.
                return chars.length;
            }

            @Override
            public char charAt(int index) {
                return chars[index];
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Copies the range into a new String; end is exclusive, so the length is end -
                // start.
                return new String(chars, start, end - start);
            }
        }
    }
}
