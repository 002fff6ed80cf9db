package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DebugLog;
import unnamed.MobileTouchTicketCreator;

/**
 *
 * 티켓 객체
 *
 */
public class MobileTouchTicket implements Parcelable {

    /**
     *
     * 생성자.
     *
     */
    public MobileTouchTicket() {
        super();
    }

    /**
     *
     * 생성자.
     *
     * @param in Parcelable 객체.
     *
     */
    public MobileTouchTicket(Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     *
     * {@inheritDoc}
     *
     */
    public int describeContents() {
        DebugLog.print(new Object[] { ">> describeContents()" });

        return 0;
    }

    /**
     *
     * Parcelable 객체를 기록한다.
     *
     * @param dest 대상 Parcelable 객체.
     * @param flags Parcelable 객체 기록 모드.
     *
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The order and field count here must match readFromParcel exactly.
        dest.writeByte(type);
        dest.writeByte(status);
        dest.writeByteArray(code);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        // Stored as epoch milliseconds. A null expireDate throws here.
        dest.writeLong(expireDate.getTime());
        dest.writeByte(level);
        dest.writeByteArray(serial);
        dest.writeString(issuer);
        dest.writeByteArray(token);
        dest.writeByte(grade);
    }

    /**
     *
     * 멤버 변수의 값을 Parcelable 객체로부터 복구한다.
     *
     * @param in 대상 Parcelable 객체.
     *
     */
    public final void readFromParcel(Parcel in) {
        type = in.readByte();
        status = in.readByte();
        // readByteArray fills the existing array and requires the written length to equal it: 10
        // bytes for code, and 8 each for serial and token. Any other size throws.
        in.readByteArray(code);
        name = in.readString();
        title = in.readString();
        description = in.readString();
        expireDate = new Date(in.readLong());
        level = in.readByte();
        // The same fixed-length rule applies: serial must arrive as exactly 8 bytes.
        in.readByteArray(serial);
        issuer = in.readString();
        in.readByteArray(token);
        grade = in.readByte();
    }

    /**
     *
     * Parcelable 객체 생성자.
     *
     */
    public static final Parcelable.Creator<MobileTouchTicket> CREATOR = new MobileTouchTicketCreator();

    /** Type */
    public byte type;

    /** 사용상태 */
    public byte status;

    /** 쿠폰/티켓 일련번호 */
    public byte[] code = new byte[10];

    /** 쿠폰/티켓 이름 */
    public String name;

    /** 쿠폰/티켓 타이틀 */
    public String title;

    /** 쿠폰/티켓 설명 */
    public String description;
    /** 쿠폰/티켓 만료일 */
    public Date expireDate;

    /** 등급 */
    public byte level;

    /** 식별자 */
    public byte[] serial = new byte[8];

    /** 발행자 */
    public String issuer;

    /** 토큰 */
    public byte[] token = new byte[8];

    /** 등급 번호 */
    public byte grade;
}
