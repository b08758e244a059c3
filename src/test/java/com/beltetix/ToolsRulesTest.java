package com.beltetix;

import com.beltetix.base.App;
import com.beltetix.base.Constants;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.tools.Md5Util;
import com.beltetix.tools.PhoneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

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
        assertEquals("1", PhoneUtil.execute("13800138000"));
        assertEquals("2", PhoneUtil.execute("13012345678"));
        assertEquals("3", PhoneUtil.execute("18912345678"));
        assertEquals("0", PhoneUtil.execute("12012345678"));
        assertTrue(PhoneUtil.isPhone("19912345678"));
        assertFalse(PhoneUtil.isPhone("1381234567"));
        assertFalse(PhoneUtil.isPhone("23812345678"));
    }

    @Test
    public void signIsMd5OfSortedParamsAndSecret() throws Exception {
        // as HttpRequest signs: timestamp and appKey
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "1700000000000");
        params.put("appKey", Constants.appkey);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("appKey=" + Constants.appkey
                + "&timestamp=1700000000000" + Constants.secret).getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), Md5Util.sign(params, Constants.secret));
    }

    @Test
    public void oneCurrentRingPerType() throws Exception {
        Field f = RingInfoDAO.class.getDeclaredField("ringInfoDAO");
        f.setAccessible(true);
        f.set(null, null);
        RingInfoDAO dao = RingInfoDAO.getInstance((App) RuntimeEnvironment.getApplication());
        dao.updateRing(RingInfo.TYPE_CALLING_RING, ring("1"));
        dao.updateRing(RingInfo.TYPE_CALLING_RING, ring("2"));
        dao.updateRing(RingInfo.TYPE_NOTICE_RING, ring("3"));
        assertEquals("2", dao.getRingByType(RingInfo.TYPE_CALLING_RING).getSong_id());
        assertEquals(1, dao.find(null, "ringType=?", new String[]{"2"}, null, null, null, null).size());
        assertEquals("3", dao.getRingByType(RingInfo.TYPE_NOTICE_RING).getSong_id());
        assertNull(dao.getRingByType(RingInfo.TYPE_ALARM_RING));
    }

    private static RingInfo ring(String songId) {
        RingInfo ring = new RingInfo();
        ring.setSong_id(songId);
        return ring;
    }
}
