/*
 * Streams a JSON array of user info objects into BoardingCard items appended to the given list,
 * one card per object. The keys BUS_USER_COMPANY, TAGNO, TAGID and TAG_USER_NAME go to the card's
 * setters. Null values and other keys are skipped, leaving those fields null.
 */
package api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import net.ReaderBase;
import net.ReaderFactory;

import java.io.IOException;
import java.util.List;

/** Reads the "userinfo" array (login, check_auth_compare): one boarding card per entry. */
public class UserInfoReader extends ReaderBase<BoardingCard> {
    public UserInfoReader(final ReaderFactory factory) {
        super(factory);
    }

    @Override
    public void readList(JsonReader reader, List<BoardingCard> list) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            BoardingCard card = new BoardingCard();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // The null test comes first because nextString throws on a JSON null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (name.equals("BUS_USER_COMPANY")) {
                    card.setBusUserCompany(reader.nextString());
                } else if (name.equals("TAGNO")) {
                    // nextString also returns a number as its text, so a numeric TAGNO such as
                    // 1234 is kept as "1234".
                    card.setTagNo(reader.nextString());
                } else if (name.equals("TAGID")) {
                    card.setTagId(reader.nextString());
                } else if (name.equals("TAG_USER_NAME")) {
                    card.setTagUserName(reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Appended even when no known key was present, so an empty object still yields a card
            // with every field null.
            list.add(card);
        }
        reader.endArray();
    }
}
