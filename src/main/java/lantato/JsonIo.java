/*
 * Reads and writes Gson JSON trees through Gson's built-in JsonElement adapter, turning the
 * stream's exceptions into Gson's own exception types. It also adapts any Appendable into a
 * java.io.Writer so a JsonWriter can write into it; a value that is already a Writer is passed
 * through unchanged.
 */
package lantato;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class JsonIo {

  public static JsonElement readJsonElement(JsonReader in) throws JsonParseException {
    boolean isEmpty = true;

    try {
      // Peeking first tells an empty document apart from a truncated one: an EOF raised before
      // isEmpty turns false means there were no tokens at all.
      in.peek();
      isEmpty = false;
      return TypeAdapters.JSON_ELEMENT.read(in);
    } catch (EOFException e) {
      if (!isEmpty) {
        // EOF after the first token means the document ended partway through a value.
        throw new JsonSyntaxException(e);
      }
      /*
       * An empty document yields a JsonNull instead of throwing.
       */
      return JsonNull.INSTANCE;
    } catch (MalformedJsonException e) {
      // This catch and the EOF catch are needed before the IOException catch, because both
      // exception types are IOException subclasses and would otherwise be reported as I/O
      // failures.
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      // Thrown when number text cannot be converted, so it counts as bad syntax, not I/O.
      throw new JsonSyntaxException(e);
    }
  }

  public static void writeJsonElement(JsonElement jsonElement, JsonWriter out) throws IOException {
    TypeAdapters.JSON_ELEMENT.write(out, jsonElement);
  }

  public static Writer asWriter(Appendable appendable) {
    if (appendable instanceof Writer) {
      return (Writer) appendable;
    }
    return new AppendableWriter(appendable);
  }

  private static final class AppendableWriter extends Writer {
    private final CharArrayBuffer buffer = new CharArrayBuffer();
    private final Appendable target;

    AppendableWriter(Appendable target) {
      this.target = target;
    }

    /**
     * Wraps the caller's array without copying it. The target gets start off and exclusive end off
     * + len; for example, off 2 and len 3 appends characters 2 to 4.
     */
    @Override public void write(char[] chars, int off, int len) throws IOException {
      // reuse, we write immediately to target
      buffer.setChars(chars);
      target.append(buffer, off, off + len);
    }

    /**
     * No-ops: the target owns its own buffering and lifetime, so closing this writer leaves the
     * target open.
     */
    @Override public void flush() {
    }

    @Override public void close() {
    }

    @Override public void write(String str, int off, int len) throws IOException {
      target.append(Objects.requireNonNull(str), off, off + len);
    }

    @Override public Writer append(CharSequence charSequence) throws IOException {
      target.append(charSequence);
      return this;
    }

    @Override public void write(int i) throws IOException {
      // The cast keeps only the low 16 bits of i, the part that Writer.write(int) defines as the
      // character.
      target.append((char) i);
    }

    @Override public Writer append(CharSequence charSequence, int start, int end)
        throws IOException {
      target.append(charSequence, start, end);
      return this;
    }

    private static class CharArrayBuffer implements CharSequence {
      private char[] chars;
      private String cached;

      void setChars(char[] chars) {
        this.chars = chars;
        this.cached = null;
      }

      @Override public int length() {
        // Reports the whole array, not just the slice being written; callers pass explicit bounds
        // to append.
        return chars.length;
      }

      @Override public char charAt(int index) {
        return chars[index];
      }

      @Override public CharSequence subSequence(int start, int end) {
        // Copies the range, so the result stays valid after setChars replaces the array.
        return new String(chars, start, end - start);
      }

      @Override public String toString() {
        // Built at most once per array; setChars clears it so a new array is not shown with old
        // contents.
        if (cached == null) {
          cached = new String(chars);
        }
        return cached;
      }
    }
  }
}
