/*
 * Checks helpers of the app against fixed inputs: PhoneUtil's number codes and checks, Md5Util's
 * request signature, RingInfoDAO's one row per ring type, and RingEntity's random block of rings.
 */
package com.beltetix;

import com.beltetix.base.App;
import com.beltetix.base.Constants;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.tools.Md5Util;
import com.beltetix.tools.PhoneUtil;
import com.beltetix.tools.RingEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the app's tools: carrier by number, request signature, one current ring per type.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void carrierByPrefix() {
        // Each of these prefixes maps to its own code; 120 matches none and gives 0.
        assertEquals("1", PhoneUtil.execute("13800138000"));
        assertEquals("2", PhoneUtil.execute("13012345678"));
        assertEquals("3", PhoneUtil.execute("18912345678"));
        assertEquals("0", PhoneUtil.execute("12012345678"));
        // isPhone needs 11 digits with a leading 1: ten digits or a leading 2 fail.
        assertTrue(PhoneUtil.isPhone("19912345678"));
        assertFalse(PhoneUtil.isPhone("1381234567"));
        assertFalse(PhoneUtil.isPhone("23812345678"));
    }

    @Test
    public void signIsMd5OfSortedParamsAndSecret() {
        // a HashMap walks these keys as appKey, timestamp, channelCode
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "1700000000000");
        // The key and secret come from Constants, so the expected hash holds only for their
        // current values.
        params.put("appKey", Constants.appkey);
        params.put("channelCode", "100007");
        // md5 of "appKey=beltetix&channelCode=100007&timestamp=1700000000000beltetix-secret"
        assertEquals("403c51bdefdab04dbcee5bd86fd314a4", Md5Util.sign(params, Constants.secret));
    }

    @Test
    public void oneCurrentRingPerType() throws Exception {
        // The DAO is a static singleton; clearing its field makes getInstance build one for this
        // test's application instead of returning one from an earlier test.
        Field f = RingInfoDAO.class.getDeclaredField("ringInfoDAO");
        f.setAccessible(true);
        f.set(null, null);
        RingInfoDAO dao = RingInfoDAO.getInstance((App) RuntimeEnvironment.getApplication());
        // Two updates of the same type must leave the later song as that type's ring.
        dao.updateRing(RingInfo.TYPE_CALLING_RING, ring("1"));
        dao.updateRing(RingInfo.TYPE_CALLING_RING, ring("2"));
        dao.updateRing(RingInfo.TYPE_NOTICE_RING, ring("3"));
        assertEquals("2", dao.getRingByType(RingInfo.TYPE_CALLING_RING).getSong_id());
        // A raw query on the ringType column must find a single row.
        assertEquals(1, dao.find(null, "ringType=?", new String[]{"2"}, null, null, null, null).size());
        assertEquals("3", dao.getRingByType(RingInfo.TYPE_NOTICE_RING).getSong_id());
        // A type never set gives null, not an empty record.
        assertNull(dao.getRingByType(RingInfo.TYPE_ALARM_RING));
        // a row's key is found by its column values
        int index = dao.getRingByType(RingInfo.TYPE_NOTICE_RING).getIndex();
        assertEquals(index, dao.getIndexById("song_id", "3"));
        // getIndexById takes column and value pairs; adding the type pair still matches the same
        // row.
        assertEquals(index, dao.getIndexById("song_id", "3", "ringType", "" + RingInfo.TYPE_NOTICE_RING));
    }

    @Test
    public void blockRefreshDrawsAnyOfTheHundredRings() {
        Set<Integer> drawn = new HashSet<>();
        // Each call draws rings at random; 2000 calls reach every index, and the set must hold
        // exactly 100, so no draw falls outside the hundred.
        for (int i = 0; i < 2000; i++) {
            for (RingInfo ring : RingEntity.getRingList(true)) {
                drawn.add(ring.getIndex());
            }
        }
        assertEquals(100, drawn.size());
    }

    /**
     * Only the song id is set; the type is given to updateRing.
     */
    private static RingInfo ring(String songId) {
        RingInfo ring = new RingInfo();
        ring.setSong_id(songId);
        return ring;
    }
}
