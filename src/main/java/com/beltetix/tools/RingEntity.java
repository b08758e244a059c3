/*
 * Supplies a fixed catalogue of 100 ringtones, held as five newline-separated string constants.
 * Each constant is split once, at class load, into a parallel array in which position k of every
 * array describes the same ring. getRingList builds five RingInfo objects, copying the id, title,
 * author, play URL and description found at one index into each, and takes those indices either at
 * random or as 0 to 4. All state is static and private, and after initialisation only getRingList
 * reads it. The five arrays must keep the same length and order for an index to describe one
 * consistent ring.
 */
package com.beltetix.tools;

import com.beltetix.bean.RingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static data plus one static factory method, so callers use RingEntity.getRingList
 * directly and never need an instance.
 */
public class RingEntity {
    /**
     * Ring ids as 22-digit numeric strings, one per line. They stay text, so no numeric parsing or
     * overflow can occur. Some ids occur at more than one position, so song_id is not unique
     * across the catalogue, and the index set on each RingInfo is what tells entries apart.
     */
    private static String strId = "8896000020180807590678\n" +
            "8896000020180807590694\n" +
            "8896000020180807590697\n" +
            "8896000020180807590684\n" +
            "8896000020180807590690\n" +
            "8896000020180807590667\n" +
            "8896000020180807590708\n" +
            "8896000020180807590706\n" +
            "8896000020180807590774\n" +
            "9897100020180412553870\n" +
            "9238600020180102469931\n" +
            "9094300020160226357738\n" +
            "9178900020180525571976\n" +
            "8896000020180807590791\n" +
            "9897100020181228620467\n" +
            "8896000020180807590781\n" +
            "9897100020190305654854\n" +
            "8896000020180807590687\n" +
            "8896000020180807590712\n" +
            "9897100020180727589253\n" +
            "9238900020180509562163\n" +
            "9178900020180313532885\n" +
            "8896000020180807590733\n" +
            "8896000020180807590665\n" +
            "8896000020180807590704\n" +
            "8896000020180807590673\n" +
            "8896000020180807590735\n" +
            "9178900020180717584505\n" +
            "8896000020180807590667\n" +
            "9178900020180518568833\n" +
            "8896000020180807590699\n" +
            "8896000020180807590653\n" +
            "8896000020180807590659\n" +
            "9070700020180907599486\n" +
            "8896000020180807590662\n" +
            "8896000020180807590705\n" +
            "8727200020181120614622\n" +
            "9094300020190129622385\n" +
            "8896000020180807590656\n" +
            "9178900020180313533080\n" +
            "9178900020180518568683\n" +
            "9178900020180525571698\n" +
            "9070700020180907599486\n" +
            "9178900020180525571972\n" +
            "9178900020180518568812\n" +
            "9178900020180518568840\n" +
            "9178900020180606574110\n" +
            "9897100020181128615361\n" +
            "8727200020181120614622\n" +
            "9178900020141210158930\n" +
            "9897100020171116457414\n" +
            "9306400020150811211991\n" +
            "8896000020180807590712\n" +
            "9178900020180518568802\n" +
            "8896000020180807590752\n" +
            "8896000020180807590773\n" +
            "8896000020180807590789\n" +
            "8820600020190128621849\n" +
            "9070700020190228654670\n" +
            "8896000020180807590690\n" +
            "9178900020180919601935\n" +
            "9070700020180131522037\n" +
            "8896000020180807590715\n" +
            "9897100020181228620450\n" +
            "9178900020180919601942\n" +
            "9093000020170616432936\n" +
            "9070700020180907599485\n" +
            "8896000020180807591066\n" +
            "8820600020181026609461\n" +
            "9899700020171220466088\n" +
            "9093000020170616432942\n" +
            "9178900020180606574095\n" +
            "8896000020180807590697\n" +
            "8896000020180807590689\n" +
            "8896000020180807590695\n" +
            "8896000020180807590686\n" +
            "8896000020180807590739\n" +
            "8896000020180807590710\n" +
            "8896000020180807590782\n" +
            "8896000020180807590736\n" +
            "8896000020180807590781\n" +
            "8896000020180807590766\n" +
            "9070700020180731589423\n" +
            "8896000020180807590738\n" +
            "8896000020180807590672\n" +
            "8896000020180807590654\n" +
            "8896000020180807590663\n" +
            "9178900020180518568815\n" +
            "8896000020180807590757\n" +
            "9178900020180607574238\n" +
            "8759800020180926602325\n" +
            "9897100020171206463887\n" +
            "9178900020180326546830\n" +
            "9897100020180309531071\n" +
            "9020500020150825292682\n" +
            "9178900020180518568815\n" +
            "8896000020180807590740\n" +
            "9070700020180628582375\n" +
            "9897100020180810592268\n" +
            "8896000020180807590683\n";
    /**
     * split keeps every interior element and drops only trailing empty strings, so the final "\n"
     * adds no empty element and the array holds exactly 100 ids. This field must stay below strId:
     * static fields initialise in textual order, so moving it above would split a still-null
     * string and fail class initialisation with a NullPointerException.
     */
    private static String[] ringId = strId.split("\n");

    /**
     * Display titles, one per line, in the same order as the ids. Entries are kept byte for byte,
     * including trailing spaces, full-width brackets and an HTML entity, because split does not
     * trim or unescape. Some titles repeat at several positions, each with its own id and URL.
     */
    private static String strName = "Bubble Doggy\n" +
            "小跳猫\n" +
            "喵...汪汪汪汪汪汪\n" +
            "咕咕鸡\n" +
            "Midnight Cowboy\n" +
            "娃娃哇哇\n" +
            "Crapy\n" +
            "Rolling UP\n" +
            "dark end\n" +
            "白羊/抖音推荐\n" +
            "不会再让你哭\n" +
            "吃货进行曲\n" +
            "好心分手\n" +
            "鬼畜电音短信铃Big City Loops\n" +
            "好嗨哟(剪辑版)\n" +
            "we are back \n" +
            "我曾\n" +
            "Pet animal\n" +
            "Tien Tien~\n" +
            "宝宝乖乖-主歌版\n" +
            "最美的期待\n" +
            "饿狼传说\n" +
            "E-frog\n" +
            "小猫饿了\n" +
            "Woofgang\n" +
            "Animal Style\n" +
            "我的妈妈是这样哄我睡觉的\n" +
            "普通朋友+不潮不用花钱+那些你很冒险的梦+Cinderella+一千年以后+她说+醉赤壁(Live版)\n" +
            "娃娃哇哇\n" +
            "远走高飞 ( part 2 )\n" +
            "Moshi Moshi (Part 1)\n" +
            "爱sweety（part2）\n" +
            "娃娃呼呼\n" +
            "可不可以\n" +
            "娃娃嘎嘎\n" +
            "来过来尝尝这个\n" +
            "你一定要幸福\n" +
            "眼保健操(戏精版)\n" +
            "偷偷\n" +
            "旅行的意义\n" +
            "生如夏花\n" +
            "我愿意\n" +
            "可不可以\n" +
            "喜帖街\n" +
            "失眠的黑夜\n" +
            "远走高飞合唱版\n" +
            "落叶归根(live版)\n" +
            "受伤的爱\n" +
            "你一定要幸福\n" +
            "即使知道要见面\n" +
            "我们不一样\n" +
            "去年夏天\n" +
            "Tien Tien~\n" +
            "我是女王\n" +
            "FIRE AGAIN\n" +
            "元气电子舞\n" +
            "Let's play\n" +
            "MossW - Don't Forget (Single Version)\n" +
            "狂浪\n" +
            "Midnight Cowboy\n" +
            "别董大-国乐宝宝\n" +
            "Panama\n" +
            "Mans Not Hot (Remix)\n" +
            "小黄人历险记\n" +
            "绝句 二-国乐宝宝\n" +
            "你的过去我不介意-剪辑版\n" +
            "没有伞的孩子\n" +
            "Bird's Chill\n" +
            "OnSundayMorning星期天早上-剪辑版1\n" +
            "广东爱情故事\n" +
            "爱情天堂\n" +
            "舞娘(live版)\n" +
            "喵...汪汪汪汪汪汪\n" +
            "Nirvana\n" +
            "It's my life (DEMO)\n" +
            "DESU DESU\n" +
            "Never Let Go \n" +
            "Face Dance\n" +
            "Splash\n" +
            "SAW\n" +
            "we are back \n" +
            "What about make sound better?\n" +
            "游戏情侣\n" +
            "Bass In Your Face\n" +
            "Fire \n" +
            "Shake Shake 抖抖\n" +
            "Downnnn\n" +
            "The Magical Journey\n" +
            "Close to me (Part 1)\n" +
            "Summer（剪辑版）-黄圣池&amp;苏丹（《泡沫之夏》电视剧插曲）\n" +
            "OK歌-剪辑版\n" +
            "明明还爱你\n" +
            "亲爱的别让我难过-高潮版\n" +
            "http://probe-host.example?\u00e6\u00b0\u0091\u00e6\u0097\u008f\u00e9\u00a3\u008e\n" +
            "上班累哦累（不要点我，播不出来，直接设置彩铃好么）\n" +
            "The Magical Journey\n" +
            "LA LA LAND (Part 1)\n" +
            "卡布奇诺\n" +
            "I Miss You-胜屿\n" +
            "抖抖音\n";
    /**
     * Splitting gives 100 titles, index-aligned with ringId. Adding a line to strName without
     * adding the matching line to every other constant would shift every later title onto the
     * wrong ring.
     */
    private static String[] ringName = (strName).split("\n");
    /**
     * Play URLs, one per ring and in the same order. Most point to .mp3 files under a single
     * upload path. At least one points to a .wav file on another host, so callers should not
     * assume one format or host.
     */
    private static String strUrl = "http://ringcdn.example/upload/content/ring/d6cac451126d42b1a2e522db3d5e0973.mp3\n" +
            "http://ringcdn.example/upload/content/ring/671b20c493154b59aa3c9864b6dfb594.mp3\n" +
            "http://ringcdn.example/upload/content/ring/72db2e8a7a9b4d1ba9ed807b9156159a.mp3\n" +
            "http://ringcdn.example/upload/content/ring/818f7fe26ef94612b4d7cd1fcfbbeb8a.mp3\n" +
            "http://ringcdn.example/upload/content/ring/ac3e5d8cfcd54911af9b15f9eef6d252.mp3\n" +
            "http://ringcdn.example/upload/content/ring/292500cc7ccc4eda884ca27787a4ca52.mp3\n" +
            "http://ringcdn.example/upload/content/ring/dcc86c1e3d55468287b84debafa70308.mp3\n" +
            "http://ringcdn.example/upload/content/ring/bfb3ac6760474d5cab6a96f7c32bf871.mp3\n" +
            "http://ringcdn.example/upload/content/ring/ed47e9608b21467186ceaee7e76fd083.mp3\n" +
            "http://ringcdn.example/upload/content/ring/fb39055fd1ae4e288393851ac9c074a0.mp3\n" +
            "http://ringcdn.example/upload/content/ring/3a00b2255a9542c6ad33e6089be5fb26.mp3\n" +
            "http://ringcdn.example/upload/content/ring/8ac67b6815b945f8a86b4eae24eff8db.mp3\n" +
            "http://ringcdn.example/upload/content/ring/5643ebd595a84c50a0657234cb3dbbab.mp3\n" +
            "http://ringcdn.example/upload/content/ring/f121f8b76f8140f0bef6be53bec05a7a.mp3\n" +
            "http://ringcdn.example/upload/content/ring/429341f58e0649909691210e050c18fe.mp3\n" +
            "http://ringcdn.example/upload/content/ring/648508b6d7524d3cbcba35b3846b5fd8.mp3\n" +
            "http://ringcdn.example/upload/content/ring/afb797a72a9c4a36a79a23adc061ded9.mp3\n" +
            "http://ringcdn.example/upload/content/ring/4b9b5b871001444d8abbcbb20393ac51.mp3\n" +
            "http://ringcdn.example/upload/content/ring/968f30b4bae24a44b618217b55ab13cf.mp3\n" +
            "http://ringcdn.example/upload/content/ring/caf64a8e0fad45f081b139cbad94e43b.mp3\n" +
            "http://ringcdn.example/upload/content/ring/52b9d5c0799047d99f5d07c02e66e02f.mp3\n" +
            "http://ringcdn.example/upload/content/ring/c1a06e92457b45dd94a52ecfd89604dc.mp3\n" +
            "http://ringcdn.example/upload/content/ring/fd5ad0954e0148ab95d5fda463488509.mp3\n" +
            "http://ringcdn.example/upload/content/ring/1f43100e38dc4649a427761c7e167a1f.mp3\n" +
            "http://ringcdn.example/upload/content/ring/c162f3042a614305a1d9607de819eb18.mp3\n" +
            "http://ringcdn.example/upload/content/ring/d6ef1a58608841bab0cdfe751186d3aa.mp3\n" +
            "http://ringcdn.example/upload/content/ring/a9cefaa276af4f5d9b5d8468fc8edfb7.mp3\n" +
            "http://ringcdn.example/upload/content/ring/a7a096d9c84e43dea5ff1ef229847280.mp3\n" +
            "http://ringcdn.example/upload/content/ring/ba61dc6eb13048a4a62a62873e4ecc98.mp3\n" +
            "http://ringcdn.example/upload/content/ring/17b50824d19d4891931d441db3dbaffe.mp3\n" +
            "http://ringcdn.example/upload/content/ring/2f67a83b2d2e47379b793cd6a3deef6a.mp3\n" +
            "http://ringcdn.example/upload/content/ring/6c927aa1ce1d44138f66aa4a4e7f052c.mp3\n" +
            "http://ringcdn.example/upload/content/ring/07b325b82d7f48dca4beabc80b80e9f9.mp3\n" +
            "http://ringcdn.example/upload/content/ring/5837c532ec864abc8a2e8752087bbcc0.mp3\n" +
            "http://ringcdn.example/upload/content/ring/05faa7a3291740bd8b32e1c40f2ec4d1.mp3\n" +
            "http://ringcdn.example/upload/content/ring/c53be6ff52654d189fc986455fc29e2d.mp3\n" +
            "http://ringcdn.example/upload/content/ring/c44c482c11fa49d599f85f2bbb6e1bbc.mp3\n" +
            "http://ringcdn.example/upload/content/ring/4efa112cb92b4ef3bc54eb422c864e97.mp3\n" +
            "http://ringcdn.example/upload/content/ring/7920132c3c744a5db832f1f3d22e61d4.mp3\n" +
            "http://ringcdn.example/upload/content/ring/a211cb3b25e4454a913d721cbdb24d02.mp3\n" +
            "http://ringcdn.example/upload/content/ring/6b5710c76c75409e96c737491a8a7995.mp3\n" +
            "http://ringcdn.example/upload/content/ring/3c4875fdb93940c18a9905def18f52d2.mp3\n" +
            "http://ringcdn.example/upload/content/ring/f8562dc7f66e4280835e3b1e9f3286de.mp3\n" +
            "http://ringcdn.example/upload/content/ring/47940bc41b014a70b2ea647e0d8189fa.mp3\n" +
            "http://ringcdn.example/upload/content/ring/3296eb5e8b99457783e2cd27194a296f.mp3\n" +
            "http://ringcdn.example/upload/content/ring/3c90e10703e845eba4479fcaef73bbaf.mp3\n" +
            "http://ringcdn.example/upload/content/ring/43c12f30e24748fdb7b3a51bd46e8599.mp3\n" +
            "http://ringcdn.example/upload/content/ring/c1b46ce339824908a937f0cecf12fe9d.mp3\n" +
            "http://ringcdn.example/upload/content/ring/a25656bb856d4f0c846cb473c6054e4a.mp3\n" +
            "http://ringcdn.example/upload/content/ring/2030c2fb90da4992adad807a6c9a8dec.mp3\n" +
            "http://ringcdn.example/upload/content/ring/1ff6b0af2cf84a6db66ea070573ab2a7.mp3\n" +
            "http://ringcdn.example/upload/content/ring/1fe796ea36ac4f488758661fd5f91ffc.mp3\n" +
            "http://ringcdn.example/upload/content/ring/af3d8a62d945479da789c35a57d2a2a4.mp3\n" +
            "http://ringcdn.example/upload/content/ring/e09c7f2345f247e9a5a7b22da276332b.mp3\n" +
            "http://ringcdn.example/upload/content/ring/9fb00abce9584e268b9d45f54b469893.mp3\n" +
            "http://ringcdn.example/upload/content/ring/a889b28f1ad74352b1a4c85dad6df62a.mp3\n" +
            "http://ringcdn.example/upload/content/ring/5fb2088a73dd46c5989aa31bf73b9739.mp3\n" +
            "http://ringcdn.example/upload/content/ring/346ff1f006354c82b5b9b37709191ce8.mp3\n" +
            "http://ringcdn.example/upload/content/ring/acf7de5640bb483f8930e83d2493622f.mp3\n" +
            "http://ringcdn.example/upload/content/ring/1284c2fc4383426aa3587696599a260d.mp3\n" +
            "http://ringcdn.example/upload/content/ring/e804a46ba1824742aba174b2dcb9a5a2.mp3\n" +
            "http://ringcdn.example/upload/content/ring/e0a7cd55882f41afb1366698c9139c74.mp3\n" +
            "http://ringcdn.example/upload/content/ring/debef05d1f3447459d622c9fc9782f1f.mp3\n" +
            "http://ringcdn.example/upload/content/ring/7454425b9837430086b82ebf9b6a5d91.mp3\n" +
            "http://ringcdn.example/upload/content/ring/15ef2d2443ac44678aa0ecf79186b9b6.mp3\n" +
            "http://ringcdn.example/upload/content/ring/f50b843ac4a14966ad594994de83a23f.mp3\n" +
            "http://ringcdn.example/upload/content/ring/3efb0b4f15b448b291dafc981d6d239b.mp3\n" +
            "http://ringcdn.example/upload/content/ring/56018e81312847cc9d9b9bbf75eb32f2.mp3\n" +
            "http://ringcdn.example/upload/content/ring/9b540fbc097a4a74b60a2ee83d56adf9.mp3\n" +
            "http://ringcdn.example/upload/content/ring/d5b0fe2aa2474ca8948ee2476dc59a68.mp3\n" +
            "http://ringcdn.example/upload/content/ring/900c5c48a35545efa6d4beb4979d5526.mp3\n" +
            "http://ringcdn.example/upload/content/ring/11e64b8af3e4429394ae76d75625457c.mp3\n" +
            "http://ringcdn.example/upload/content/ring/4c1de7315ec64d929741dfaabd193b76.mp3\n" +
            "http://ringcdn.example/upload/content/ring/1fbfcca9bb8a40859784bde2c6b187f2.mp3\n" +
            "http://ringcdn.example/upload/content/ring/7cedee9050f3457f836b1a7ba4fbdefa.mp3\n" +
            "http://ringcdn.example/upload/content/ring/068c4dfc436f4ec99982811ae0621f41.mp3\n" +
            "http://ringcdn.example/upload/content/ring/8d456f8d2f9643f4b02516fc88d1b75c.mp3\n" +
            "http://ringcdn.example/upload/content/ring/691b16d626794505a4cdb7cedea45e91.mp3\n" +
            "http://ringcdn.example/upload/content/ring/74a4bc74d75c4deeaf60ae40aef50be8.mp3\n" +
            "http://ringcdn.example/upload/content/ring/98735e863dd944ba810499fc94c3060c.mp3\n" +
            "http://ringcdn.example/upload/content/ring/85c204b342af4c61b02b96c0d43a2cea.mp3\n" +
            "http://ringcdn.example/upload/content/ring/79e4aa3635564e6b86efd9e0ac3e8d16.mp3\n" +
            "http://ringcdn.example/upload/content/ring/9f3df9a4e10447758ae8c0304d8600fb.mp3\n" +
            "http://ringcdn.example/upload/content/ring/1bc311ed962d4daa99732219c272988b.mp3\n" +
            "http://ringcdn.example/upload/content/ring/8e8b1f8b449e49e5a35e7955049377d2.mp3\n" +
            "http://ringcdn.example/upload/content/ring/04383781ab0a4a9bbe88cae3f6924331.mp3\n" +
            "http://ringcdn.example/upload/content/ring/b7c23d98f269451292ccd062137afe75.mp3\n" +
            "http://ringcdn.example/upload/content/ring/4d42b459aa0e48939fb86173a4b4d48d.mp3\n" +
            "http://ringcdn.example/upload/content/ring/0c19f4a19e6d4983b43e168f55b90793.mp3\n" +
            "http://ringcdn.example/upload/content/ring/618ee2b49ce641a49460d48cbcd0f5c2.mp3\n" +
            "http://ringcdn.example/upload/content/ring/8428b79eaabc44d9bf6deb9dd4d72234.mp3\n" +
            "http://ringcdn.example/upload/content/ring/876df64b5ae941ec9151967c428200ab.mp3\n" +
            "http://ringcdn.example/upload/content/ring/669e92f209c74567803711228d438132.mp3\n" +
            "http://ringcdn.example/upload/content/ring/eec589edac394d4d950bf636004ef0c5.mp3\n" +
            "http://a.10155.com/90115000/rbt/1_88ct/2009123110/100058.wav\n" +
            "http://ringcdn.example/upload/content/ring/b21dc14b316d452fbf62c066683b2fc8.mp3\n" +
            "http://ringcdn.example/upload/content/ring/67379998ea4847588fde5b2d4edcea75.mp3\n" +
            "http://ringcdn.example/upload/content/ring/96321ceb7c674b58ad36bae3cbe084e8.mp3\n" +
            "http://ringcdn.example/upload/content/ring/8f3d98a6a9b54cacae68c0f5e30d5595.mp3\n" +
            "http://ringcdn.example/upload/content/ring/163ffdb8146845b586ca62c223483c68.mp3\n";
    /**
     * 100 URLs after the split, aligned by index with the ids and titles. getRingList copies these
     * strings unchanged and does not check them.
     */
    private static String[] playUrl = strUrl.split("\n");

    /**
     * Author credits, one per line. Some lines are empty, and some carry a trailing space or list
     * several names joined by "+" or ",".
     */
    private static String strAuthor = "抖音小助手\n" +
            "Mr.Bean抖音小助手\n" +
            "抖音小助手\n" +
            "抖音小助手\n" +
            "dodogo\n" +
            "Mr.Bean抖音小助手\n" +
            "程昭瑜\n" +
            "程昭瑜\n" +
            "抖音小助手\n" +
            "网友上传\n" +
            "祁隆\n" +
            "我是吃货我骄傲\n" +
            "网络歌手\n" +
            "抖音小助手\n" +
            "稻香音乐\n" +
            "Mr.Bean\n" +
            "隔壁老樊\n" +
            "抖音小助手\n" +
            "HO.YO.\n" +
            "翻翻大人（吴欢）\n" +
            "周笔畅\n" +
            "张学友\n" +
            "抖音小助手\n" +
            "抖音小助手\n" +
            "抖音小助手\n" +
            "抖音小助手\n" +
            "抖音小助手\n" +
            "林俊杰\n" +
            "Mr.Bean抖音小助手\n" +
            "金志文\n" +
            "CHUNNYT 抖音小助手\n" +
            "抖音小助手\n" +
            "Mr.Bean抖音小助手\n" +
            "张紫豪\n" +
            "抖音小助手\n" +
            "抖音小助手\n" +
            "虎二\n" +
            "孟想Mandy\n" +
            "抖音小助手\n" +
            "陈绮贞\n" +
            "朴树\n" +
            "王菲\n" +
            "张紫豪\n" +
            "谢安琪\n" +
            "吉克隽逸\n" +
            "\n" +
            "王力宏\n" +
            "陶晶晶\n" +
            "虎二\n" +
            "SARA\n" +
            "大壮\n" +
            "Top-Music\n" +
            "HO.YO.\n" +
            "吉克隽逸\n" +
            "CHUNNYT 抖音小助手\n" +
            "抖音小助手\n" +
            "Mr.Bean\n" +
            "XiaoMax\n" +
            "花姐\n" +
            "dodogo\n" +
            "考拉儿歌\n" +
            "Matteo\n" +
            "CHUNNYT\n" +
            "稻香音乐\n" +
            "考拉儿歌\n" +
            "唐古\n" +
            "一修\n" +
            "DODODOGGY（抖音小助手）\n" +
            "迷镜乐队\n" +
            "\n" +
            "曾雨轩+韩智东\n" +
            "蔡依林\n" +
            "草莓小助手\n" +
            "CHUNNYT 抖音小助手\n" +
            "CHUNNYT , Mr.Bean\n" +
            "CHUNNYT\n" +
            "CHUNNYT 抖音小助手\n" +
            "抖音小助手\n" +
            "程昭瑜\n" +
            "抖音小助手\n" +
            "Mr.Bean\n" +
            "Mr.bean\n" +
            "弦外之音\n" +
            "CHUNNYT 抖音小助手\n" +
            "CHUNNYT 抖音小助手\n" +
            "抖音小助手\n" +
            "程昭瑜\n" +
            "吉克隽逸\n" +
            "CHUNNYT \n" +
            "V.K克\n" +
            "单色凌\n" +
            "亦勋\n" +
            "段千寻\n" +
            "飞飞鱼\n" +
            "网友上传\n" +
            "吉克隽逸\n" +
            "CHUNNYT 抖音小助手\n" +
            "6诗人\n" +
            "胜屿\n" +
            "抖音小助手\n";
    /**
     * The interior empty lines become empty-string elements, not missing ones, because split
     * removes only trailing empties. The array therefore still has 100 entries, and rings at those
     * positions get an empty author, not null.
     */
    private static String[] author= strAuthor.split("\n");

    /**
     * Descriptions as comma-separated tag lists, one line per ring. Several lines are empty, and
     * some begin, end or contain doubled commas, giving empty fields between separators. These are
     * stored exactly as written, with no normalisation.
     */
    private static String strDesc = "抖音,节奏强,欢快,搞怪,来电\n" +
            "抖音,可爱,卖萌,萌音,来电\n" +
            "抖音,DJ,来电狂响,电子音,节奏强,萌,搞笑\n" +
            "抖音,搞怪,调皮,来电\n" +
            "抖音,节奏强,DJ,电子音,背景音,来电\n" +
            "抖音\n" +
            "抖音,DJ,电子音,节奏强,个性,来电\n" +
            "抖音,DJ,电子音,节奏强,节奏,来电\n" +
            "抖音\n" +
            ",抖音,伤感,来电\n" +
            "抖音\n" +
            "吃货,好吃,来电,搞笑\n" +
            "粤语,经典,伤感\n" +
            "抖音,鬼畜\n" +
            "抖音,网络歌曲,广场舞,DJ,网红\n" +
            "抖音,抖腿,R&B,DJ,英文,舞曲,网红,个性,燃\n" +
            "抖音,梦想,励志,成长\n" +
            "抖音,可爱,卖萌,软萌,萌\n" +
            "抖音,节奏强,搞怪\n" +
            "抖音,搞怪,DJ\n" +
            ",,轻松,安静,工作,\n" +
            "粤语,经典,怀旧\n" +
            "抖音,搞怪,节奏强,BGM\n" +
            "抖音,可爱,卖萌,萌音,旋律\n" +
            "抖音,搞怪,DJ,节奏强\n" +
            "抖音,搞怪,节奏强\n" +
            "抖音,可爱,卖萌,简短\n" +
            "抖音,动听,思念,\n" +
            "抖音,可爱,电萌,软萌,个性\n" +
            "抖音,热门,流行,网红,好听\n" +
            "抖音,DJ,BGM,调皮,电子音,节奏强,少女,节奏,可爱\n" +
            "抖音,节奏强,可爱,个性\n" +
            "抖音,搞怪,萌\n" +
            "抖音,抒情,热门,流行\n" +
            "抖音,搞怪,放松\n" +
            "抖音,萌,少女,可爱,萌音\n" +
            "抖音,情歌,悲伤,KTV,歌手,流行\n" +
            "抖音,搞怪,恶搞\n" +
            "抖音,俏皮,个性,搞怪\n" +
            "旅行,轻快,快乐,幸福,回忆,治愈,成长\n" +
            "\n" +
            ",,经典,感动\n" +
            "抖音\n" +
            "粤语,,经典,感动,工作,\n" +
            "抖音,歌手,好听,KTV\n" +
            "\n" +
            ",,感动,\n" +
            "抖音,网络歌曲,抒情,网红\n" +
            "抖音,伤感,翻唱\n" +
            "抖音\n" +
            "抖音,成长,热门,节奏强,个性,好听\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "可爱,萌音\n" +
            "抖音,R&B,DJ,热门,电子音,节奏强\n" +
            "抖音\n" +
            "抖音\n" +
            "萌音,可爱\n" +
            "抖音,网络歌曲,情歌\n" +
            "抖音,梦想,摇滚\n" +
            "抖音,抖腿,电子音,节奏强,个性\n" +
            "抖音,慵懒,好听,慢摇,抒情,英文\n" +
            "\n" +
            "甜蜜,爱情,对唱,浪漫\n" +
            "\n" +
            "搞怪\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音,DJ,电子音,节奏强,个性,摇滚\n" +
            "抖音,DJ,英文,舞曲,电子音,节奏强\n" +
            "抖音,DJ\n" +
            "抖音,DJ,舞曲,电子音,节奏强\n" +
            "抖音,英文,歌手,热门,个性,好听\n" +
            "抖音,电子音,流行,DJ,个性\n" +
            "抖音,插曲\n" +
            "抖音,网络歌曲,R&B,欢快\n" +
            "抖音,伤感,网络歌曲\n" +
            "抖音,伤感,华语\n" +
            "抖音\n" +
            "\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n" +
            "抖音\n";
    /**
     * As with author, empty lines in the middle survive the split as empty strings, so the array
     * keeps 100 entries aligned with the other four.
     */
    private static String[] ringDesc = strDesc.split("\n");

    /**
     * Returns a new list of exactly five rings on every call. When isRandom is true, each entry is
     * drawn independently from the whole catalogue, so the same ring can appear more than once.
     * When it is false, the list is always rings 0 to 4 in order. isRandom is a boxed Boolean and
     * is unboxed by the negation below, so passing null throws a NullPointerException on the first
     * pass.
     */
    public static List<RingInfo> getRingList(Boolean isRandom){
        // A fresh ArrayList per call, so callers can modify the returned list without affecting
        // other callers or the static arrays.
        List<RingInfo> ringInfoList = new ArrayList<>();
        int min = 0;
        // min and max set the random index range: Math.random() is in [0, 1), so Math.random()*100
        // lies in [0, 100) and the cast gives 0 to 99, any of the 100 rings. 99 is the largest
        // index any array must hold. Raising max above 100 or adding to min
        // without growing all five arrays would read past their end.
        int max = 100;
        // The loop count sets the list size. Five iterations means five RingInfo objects, and in
        // non-random mode it also fixes the indices used, 0 through 4.
        for (int i=0; i<5; i++){
            // A random index is computed on every pass, even when it is about to be overwritten.
            // For example, Math.random() returning 0.4237 gives 0.4237*100+0 = 42.37, which the
            // cast truncates to 42. Values just below 1.0 give 99.99..., which becomes 99, so the
            // last array slot is reachable while 100 is not.
            int ran = (int)(Math.random()*max+min);
            // Non-random mode replaces the random index with the loop counter. The first five
            // catalogue entries are then returned in a fixed order, which gives repeatable output
            // across calls.
            if (!isRandom){
                ran = i;
            }
            // A new RingInfo is created for each entry, so duplicate indices in random mode still
            // produce separate objects that share the same field values.
            RingInfo ringInfo = new RingInfo();
            // The chosen array index is recorded with the ring. It is the only field that tells
            // apart catalogue positions sharing a song id or title.
            ringInfo.setIndex(ran);
            // All five lookups below use the same ran, which is what ties the parallel arrays
            // together. The lookup order does not matter, but each must read from the same
            // position.
            ringInfo.setSong_id(ringId[ran]);
            ringInfo.setName(ringName[ran]);
            // For the positions whose author line is empty, this sets an empty string, not null.
            ringInfo.setAuthor(author[ran]);
            ringInfo.setPlay_url(playUrl[ran]);
            // The description is copied as the raw comma-separated string. Any splitting into
            // individual tags is left to whoever reads it.
            ringInfo.setDescription(ringDesc[ran]);
            // Entries are appended in loop order, so in non-random mode list position i holds
            // catalogue index i.
            ringInfoList.add(ringInfo);
        }
        // The list always has five elements when the call returns normally, and every element
        // holds five non-null strings drawn from one catalogue index.
        return ringInfoList;
    }
}
