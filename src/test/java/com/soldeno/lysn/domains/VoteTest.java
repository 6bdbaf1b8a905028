/*
 * Builds a vote from one text item and one image item, then checks the request maps from
 * getItemListForRequest: one map per item in list order, with keys that depend on item type.
 */
package com.soldeno.lysn.domains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** Vote items sent on creating a vote: text items carry no attachment, others carry key and size. */
public class VoteTest {

    @Test
    public void itemPayloadHoldsAttachmentOnlyForNonTextItems() {
        // Only a description is set here, so the expected itemType of 0 is the default of a new
        // item.
        VoteItem text = new VoteItem();
        text.setDescription("A");
        VoteItem image = new VoteItem();
        // Item type 1 is the non-text case, so its map carries attachment keys and size but no
        // description.
        image.setItemType(1);
        image.setAttachKey("key");
        image.setAttachKeyThumb("thumb");
        image.setWidth(640);
        image.setHeight(480);
        ArrayList<VoteItem> items = new ArrayList<>();
        items.add(text);
        items.add(image);
        Vote vote = new Vote();
        vote.setVoteItemList(items);

        List<HashMap<String, Object>> payload = vote.getItemListForRequest();
        assertEquals(2, payload.size());
        assertEquals("A", payload.get(0).get("description"));
        assertEquals(0, payload.get(0).get("itemType"));
        // containsKey is false, so the key is left out of the text item's map entirely rather than
        // mapped to null.
        assertFalse(payload.get(0).containsKey("attachKey"));
        assertFalse(payload.get(1).containsKey("description"));
        assertEquals(1, payload.get(1).get("itemType"));
        assertEquals("key", payload.get(1).get("attachKey"));
        assertEquals("thumb", payload.get(1).get("attachKeyThumb"));
        assertEquals(640, payload.get(1).get("width"));
        assertEquals(480, payload.get(1).get("height"));
    }
}
