package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DebugLog;
import unnamed.MobileTouchCouponCreator;

/**
 *
 * 쿠폰 객체
 *
 */
public class MobileTouchCoupon implements Parcelable {

    /** 쿠폰 일련번호. */
    public byte[] code = new byte[10]; 

    /** 쿠폰 종류. */
    public byte type;

    /** 쿠폰 상태. */
    public byte status; 

    /** 쿠폰 이름. */
    public String name; 

    /** 쿠폰 속성 */
    public MobileTouchCouponAttribute attribute; 

    /** 쿠폰 유효기간 시작일. */
    public Date startDate; 

    /** 쿠폰 유효기간 완료일. */
    public Date endDate; 

    /** 쿠폰 타이틀. */
    public String title;
    
    public String description;

    /** 쿠폰 설정 플래그. */
    public byte[] flags = new byte[3];  

    /** 쿠폰 종류. */
    public byte kind;  

    /** 금액. */
    public long amount;  

    /** 사용처. */
    public byte usage;  

    /** 제휴사 옵션. */
    public byte[] option = new byte[3];  

    /**
     *
     * 생성자.
     *
     */
    public MobileTouchCoupon() {
        super();
    }

    /**
     *
     * 생성자.
     *
     * @param in Parcelable 객체.
     *
     */
    public MobileTouchCoupon(Parcel in) {
        super();
        readFromParcel(in);
    }

    
    /**
     *
     * {@inheritDoc}
     *
     */
    @Override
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
        // Fields are written in a fixed order that readFromParcel must read back identically.
        // Adding, removing or reordering a field here needs the same change there.
        dest.writeByte(type);
        dest.writeByte(status);
        // Writes exactly the first 10 bytes with a length prefix, so code must hold at least 10
        // bytes.
        dest.writeByteArray(code, 0, 10);
        dest.writeString(name);
        dest.writeParcelable(attribute, 1);
        // Dates are stored as epoch milliseconds. A null startDate or endDate throws here.
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate.getTime());
        dest.writeString(title);
        dest.writeString(description);
        // this.flags is the 3-byte field, not the write-mode parameter of the same name.
        dest.writeByteArray(this.flags, 0, 3);
        dest.writeByte(kind);
        dest.writeLong(amount);
        dest.writeByte(usage);
        dest.writeByteArray(option, 0, 3);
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
        byte[] buf_code = in.createByteArray();
        // Copies into the existing 10-byte array. A parcel array shorter than 10 bytes throws
        // here.
        System.arraycopy(buf_code, 0, code, 0, 10);
        name = in.readString();
        // Passes the attribute class's loader so the nested object's class can be resolved when it
        // is read.
        attribute = in.readParcelable(MobileTouchCouponAttribute.class.getClassLoader());
        startDate = new Date(in.readLong());
        endDate = new Date(in.readLong());
        title = in.readString();
        description = in.readString();
        byte[] buf_flags = in.createByteArray();
        System.arraycopy(buf_flags, 0, flags, 0, 3);
        kind = in.readByte();
        amount = in.readLong();
        usage = in.readByte();
        byte[] buf_ext = in.createByteArray();
        System.arraycopy(buf_ext, 0, option, 0, 3);
    }

    /**
     *
     * Parcelable 객체 생성자.
     *
     */
    public static final Parcelable.Creator<MobileTouchCoupon> CREATOR = new MobileTouchCouponCreator();
}
