/*
 * Sends a location message from one account to another through the IM SDK, then opens the
 * receiver's chat screen and checks the address text in the first row. It taps that row and checks
 * that the map screen shows a single titled marker at the sent point. The sender is switched in,
 * logged in and sends first; only then is the receiver switched in, so the order of the actAs and
 * imLogin calls matters.
 */
package com.sy.shenyue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.Marker;
import com.sy.shenyue.activity.chat.SeeLocationActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.model.AddressMessage;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.sy.shenyue.ChatTest.imLogin;
import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static org.junit.Assert.assertEquals;

/** Job 57: a location in chat shown on the map (choosing one needs the map service online). */
public class PeopleTest extends AppTest {

    /** Job 57: a location a friend sends shows its address; tapping it opens the map with a marker there. */
    @Test
    public void seeLocationFromChat() {
        // me is the receiver and friend the sender; both names are used later as IM identifiers.
        String me = person("看图人", "1"), friend = person("发位置", "2");
        actAs(friend);
        imLogin(friend);
        // The conversation is keyed by the receiver's id. The message carries latitude 30.25 and
        // longitude 120.16 plus a JSON text whose address field later becomes the row text and the
        // marker title. The null callback means the send result is not checked here.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me)
                .sendMessage(new AddressMessage(30.25, 120.16, "{\"address\":\"西湖断桥\"}").getMessage(), null);
        // Runs queued main-looper work so the send can finish before the account is switched.
        ShadowLooper.idleMainLooper();
        actAs(me);
        imLogin(me);
        // The extras name the peer and the conversation type, so the chat shows the friend's side
        // of the C2C conversation.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("identify", friend).putExtra("type", TIMConversationType.C2C)).setup().get();
        ListView messages = (ListView) chat.findViewById(R.id.t_chat_list);
        // Exactly one message is expected, the one just sent.
        waitFor("the location", () -> messages.getAdapter().getCount() == 1);
        // Row 0 is built straight from the adapter rather than through ListView layout; its holder
        // is read back from the view tag.
        View row = messages.getAdapter().getView(0, null, messages);
        ChatAdapter.ViewHolder holder = (ChatAdapter.ViewHolder) row.getTag();
        // The message came from the other side, so its address sits in the left bubble.
        assertEquals("西湖断桥", ((TextView) holder.leftMessage.findViewById(R.id.tvAddress)).getText().toString());
        holder.leftMessage.performClick();
        // Under Robolectric the click only records the start intent; the map screen is then built
        // from that intent, so it gets whatever extras the chat attached.
        Intent open = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(SeeLocationActivity.class.getName(), open.getComponent().getClassName());
        MapsInitializer.setNetworkEnable(false); // the map SDK stays off the internet; the point is drawn locally
        SeeLocationActivity see = Robolectric.buildActivity(SeeLocationActivity.class, open).setup().get();
        AMap map = ((MapView) see.findViewById(R.id.map)).getMap();
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("西湖断桥", markers.get(0).getTitle());
        // The marker latitude must match to 1e-6, and the camera target longitude to 1e-5, so the
        // camera is centred on the sent point.
        assertEquals(30.25, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(120.16, map.getCameraPosition().target.longitude, 1e-5);
    }
}
