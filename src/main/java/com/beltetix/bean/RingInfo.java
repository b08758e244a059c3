/*
 * Describes one ring record mapped to table t_ring_info, where each @Column field names its
 * column. V1DAO reads these annotations by reflection to fill ContentValues on insert and update,
 * and to rebuild objects from query cursors. The Java field type decides how V1DAO reads a column,
 * not the annotation's type string, so String fields whose annotation says "Long" are read back
 * with getString. Apart from the type codes, the class is getters and setters with no checks, and
 * implementing Serializable makes instances eligible for Java serialization.
 */
package com.beltetix.bean;

import java.io.Serializable;

import lib.frame.module.db.annotation.Column;
import lib.frame.module.db.annotation.Id;
import lib.frame.module.db.annotation.Table;

@Table(name = "t_ring_info")
public class RingInfo implements Serializable {

    /**
     * Ring kind codes 1 to 4. The fields are plain ints, so nothing in this class limits type or
     * ringType to these values.
     */
    public static final int TYPE_PHONE_RING = 1;
    public static final int TYPE_CALLING_RING = 2;
    public static final int TYPE_NOTICE_RING = 3;
    public static final int TYPE_ALARM_RING = 4;

    @Column(name = "_index", length = 20, type = "")
    @Id
    private int index;

    /**
     * Declared as String although the annotation says Long. V1DAO writes every non-blob value as
     * text and reads this field with getString, so it round-trips as a string; song_id and
     * columns_id below behave the same way.
     */
    @Column(name = "id", length = 20, type = "Long")
    private String id;

    @Column(name = "belongUser", length = 20, type = "String")
    private String belongUser;

    @Column(name = "status", length = 10, type = "Integer")
    private int status;

    /**
     * A separate column from ringType. Both hold plain ints that V1DAO copies unchanged.
     */
    @Column(name = "type", length = 10, type = "Integer")
    private int type;

    @Column(name = "ringType", length = 10, type = "Integer")
    private int ringType;

    @Column(name = "song_id", length = 20, type = "Long")
    private String song_id;
    @Column(name = "name", length = 100, type = "String")
    private String name;
    @Column(name = "author", length = 100, type = "String")
    private String author;
    @Column(name = "collect_count", length = 10, type = "Integer")
    private int collect_count;
    @Column(name = "columns_id", length = 20, type = "Long")
    private String columns_id;
    @Column(name = "description", length = 100, type = "String")
    private String description;
    /**
     * Kept as text, so any format is stored exactly as set; V1DAO never parses it.
     */
    @Column(name = "duration", length = 100, type = "String")
    private String duration;
    @Column(name = "hot_count", length = 10, type = "Integer")
    private int hot_count;

    @Column(name = "mobile_fee", length = 100, type = "String")
    private String mobile_fee;
    @Column(name = "mobile_vdate", length = 100, type = "String")
    private String mobile_vdate;
    @Column(name = "play_url", length = 100, type = "String")
    private String play_url;
    @Column(name = "ring_count", length = 10, type = "Integer")
    private int ring_count;
    @Column(name = "share_count", length = 10, type = "Integer")
    private int share_count;

    @Column(name = "share_url", length = 100, type = "String")
    private String share_url;

    @Column(name = "operation_man", length = 10, type = "Integer")
    private int operation_man;
    /**
     * Read with getLong and written as its decimal text, for example 1500 is stored as "1500". The
     * unit is not fixed by this class.
     */
    @Column(name = "create_time", length = 20, type = "Long")
    private long create_time;

    @Column(name = "update_time", length = 20, type = "Long")
    private long update_time;
    /**
     * Like every primitive field here, this can never be null, so V1DAO always writes it, even at
     * 0. A null String field, by contrast, is left out of the ContentValues, so an update keeps
     * the column's old value.
     */
    @Column(name = "is_deleted", length = 10, type = "Integer")
    private int is_deleted;
    @Column(name = "version", length = 10, type = "Integer")
    private int version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getHot_count() {
        return hot_count;
    }

    public void setHot_count(int hot_count) {
        this.hot_count = hot_count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMobile_fee() {
        return mobile_fee;
    }

    public void setMobile_fee(String mobile_fee) {
        this.mobile_fee = mobile_fee;
    }

    public String getMobile_vdate() {
        return mobile_vdate;
    }

    public void setMobile_vdate(String mobile_vdate) {
        this.mobile_vdate = mobile_vdate;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public int getRing_count() {
        return ring_count;
    }

    public void setRing_count(int ring_count) {
        this.ring_count = ring_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getOperation_man() {
        return operation_man;
    }

    public void setOperation_man(int operation_man) {
        this.operation_man = operation_man;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getVersion() {
        return version;
    }

    /**
     * update writes this value like any other column. V1DAO does no comparison on it, so two
     * writers can overwrite each other without either seeing a conflict.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRingType() {
        return ringType;
    }

    public void setRingType(int ringType) {
        this.ringType = ringType;
    }

    public String getBelongUser() {
        return belongUser;
    }

    public void setBelongUser(String belongUser) {
        this.belongUser = belongUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
