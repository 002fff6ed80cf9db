package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DebugLog;
import unnamed.MobileTouchMembershipCreator;

/**
 *
 * 멤버십 카드 객체
 *
 */
public class MobileTouchMembership implements Parcelable { 

    /**
     *
     * 생성자.
     *
     */
    public MobileTouchMembership() {
        super();
    }

    /**
     *
     * 생성자.
     *
     * @param in Parcelable 객체.
     *
     */
    public MobileTouchMembership(Parcel in) {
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
        DebugLog.print(new Object[] { ">> writeToParcel()" });
        DebugLog.printf("++ dest : [%s]", dest);
        DebugLog.printf("++ flags : [%s]", flags);

        // The order here must match readFromParcel exactly.
        dest.writeByte(type);
        dest.writeByte(status);
        // Writes the array length and then its bytes. A null code writes a length of -1.
        dest.writeByteArray(code);
        dest.writeByte(level);
        dest.writeString(name);
        dest.writeString(number);
        // A null expireDate throws here.
        dest.writeLong(expireDate.getTime());
        dest.writeString(memo);
    }
    
    /**
     *
     * 멤버 변수의 값을 Parcelable 객체로 부터 복구한다.
     *
     * @param in 대상 Parcelable 객체.
     *
     */
    public final void readFromParcel(Parcel in) {
        DebugLog.print(new Object[] { ">> readFromParcel()" });
        DebugLog.printf("++ in : [%s]", in);

        type = in.readByte();
        status = in.readByte();
        // Fills the existing 20-byte array. The stored length must equal code.length, otherwise
        // Parcel throws, so a code of another size cannot be read back.
        in.readByteArray(code);
        level = in.readByte();
        name = in.readString();
        number = in.readString();
        expireDate = new Date(in.readLong());
        memo = in.readString();
    }

    /**
     *
     * Parcelable 객체 생성자.
     *
     */
    public static final Parcelable.Creator<MobileTouchMembership> CREATOR = new MobileTouchMembershipCreator();


    /** 멤버십 카드 종류. */
    public byte type; 

    /** 멤버십 카드 상태. */
    public byte status; 

    /** 멤버십 카드 번호. */ 
    public byte[] code = new byte[20]; 

    /** 멤버십 카드 등급. */
    public byte level; 

    /** 멤버십 카드 이름. */
    public String name; 

    /** 멤버십 카드 번호 문자열. */
    public String number; 

    /** 멤버십 카드 만료일. */
    public Date expireDate; 

    /** 멤버십 카드 메모. */
    public String memo;
}
