package app.encoding;

final class ExtendedCharEncoder extends C40Encoder {

    @Override
    int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append((char) 3);
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            return 1;
        }

        // ASCII Control Code
        if (c < ' ') {
            sb.append((char) 0); //Shift 1 Set
            sb.append((char) c);
            return 2;
        }

        // ASCII Punctuation include Comma, period, slash ....
        if (c <= 47) {
            sb.append((char) 1); //Shift 2 Set
            sb.append((char) (c - 33));
            return 2;
        }

        // ASCII Punctuation ':', ';', '<', '=', '>', '?' & '@'
        if (c <= 64) {
            sb.append((char) 1); //Shift 2 Set
            sb.append((char) (c - 58 + 15));
            return 2;
        }

        // ASCII Punctuation '[', '\', ']', '^', '_'
        if (c >= 91 && c <= 95) {
            sb.append((char) 1); //Shift 2 Set
            sb.append((char) (c - 91 + 22));
            return 2;
        }

        // ASCII Punctuation '`'
        if (c == '`') {
            sb.append((char) 2); //Shift 3 Set
            sb.append((char) (c - 96));
            return 2;
        }

        // ascii upper case
        if (c <= 'Z') {
            sb.append((char) 2); //Shift 3 Set
            sb.append((char) (c - 65 + 1));
            return 2;
        }

        // ascii punct '{', '|', '}', '~', DEL
        if (c <= 127) {
            sb.append((char) 2); //Shift 3 Set
            sb.append((char) (c - 123 + 27));
            return 2;
        }
        // characters above 127: prefix, then encode the value minus 128
        sb.append("");
        return 2 + encodeChar(
                (char) (c - 128),
                sb);
    }

    @Override
    public int getEncodingMode() {
        return 2;
    }
}
