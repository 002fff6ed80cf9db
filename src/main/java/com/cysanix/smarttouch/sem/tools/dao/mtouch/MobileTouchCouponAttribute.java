package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DebugLog;
import unnamed.MobileTouchCouponAttributeCreator;

/**
 *
 * 쿠폰 속성 객체
 *
 */
public class MobileTouchCouponAttribute implements Parcelable {

    /**
     *
     * 생성자.
     *
     */
    public MobileTouchCouponAttribute() {
        // Leaves every field at its Java default: zero bytes and false flags.
        super();
    }

    /**
     *
     * 생성자.
     *
     * @param in Parcelable 객체.
     *
     */
    public MobileTouchCouponAttribute(Parcel in) {
        super();
        // readFromParcel is final, so this constructor cannot dispatch to a subclass override
        // before that subclass is initialised.
        readFromParcel(in);
    }

    /**
     *
     * {@inheritDoc}
     *
     */
    public int describeContents() {
        DebugLog.print(new Object[] { ">> describeContents()" });

        // 0 means the contents hold no file descriptors.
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

        // Eleven values go out in a fixed order: two bytes, five booleans as ints, then four
        // bytes. readFromParcel must read the same sequence.
        dest.writeByte(getTypeCode());
        dest.writeByte(getStatus());
        // Each boolean is written as a 4-byte int, 1 for true and 0 for false.
        dest.writeInt(isReusable() ? 1 : 0);
        dest.writeInt(isTransferable() ? 1 : 0);
        dest.writeInt(isRefundable() ? 1 : 0);
        dest.writeInt(isGiftable() ? 1 : 0);
        dest.writeInt(isStackable() ? 1 : 0);
        // Values come through the getters, so they equal whatever was last stored through the
        // public fields or the setters.
        dest.writeByte(getLevel());
        dest.writeByte(getRank());
        dest.writeByte(getGroup());
        dest.writeByte(getGrade());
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

        // Mirrors writeToParcel step for step. A mismatch shifts every later field.
        setTypeCode(in.readByte());
        setStatus(in.readByte());
        // Only exactly 1 reads as true. 0 or any other value, such as 2, reads as false.
        setReusable((in.readInt() == 1) ? true : false);
        setTransferable((in.readInt() == 1) ? true : false);
        setRefundable((in.readInt() == 1) ? true : false);
        setGiftable((in.readInt() == 1) ? true : false);
        setStackable((in.readInt() == 1) ? true : false);
        setLevel(in.readByte());
        setRank(in.readByte());
        setGroup(in.readByte());
        setGrade(in.readByte());
    }

    /**
     *
     * Parcelable 객체 생성자.
     *
     */
    public static final Parcelable.Creator<MobileTouchCouponAttribute> CREATOR = new MobileTouchCouponAttributeCreator();
    
    /** Type 코드 값 */
    public byte typeCode;

    /** Status 값 */
    public byte status;

    /** 다회용 여부 */
    public boolean reusable;

    /** 양수 가능 여부 */
    public boolean transferable;

    /** 환불 가능 여부 */
    public boolean refundable;

    /** 선물하기 가능 여부 */
    public boolean giftable;

    /** 조합가능 여부 */
    public boolean stackable;

    /** Level */
    public byte level;

    /** 순위 */
    public byte rank;

    /** Group */
    public byte group;

    /** Grade */
    public byte grade;
    
    /**
     *
     * 쿠폰 사용 가능 종류 반환
     *
     * @return 쿠폰 사용 가능 종류
     *
     */
    public byte getTypeCode() {
        return typeCode;
    }

    /**
     *
     * 쿠폰 사용 가능 종류 설정
     *
     * @param typeCode 쿠폰 사용 가능 종류
     *
     */
    public void setTypeCode(byte typeCode) {
        // Stores the byte unchecked, so any value from -128 to 127 is accepted.
        this.typeCode = typeCode;
    }
    
    /**
     *
     * status 반환.
     *
     * @return status
     *
     */
    public byte getStatus() {
        return status;
    }

    /**
     *
     * status 설정.
     *
     * @param status status
     *
     */
    public void setStatus(byte status) {
        this.status = status;
    }

    /**
     *
     * reusable 반환.
     *
     * @return reusable
     *
     */
    public boolean isReusable() {
        return reusable;
    }

    /**
     *
     * reusable 설정.
     *
     * @param reusable reusable
     *
     */
    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }

    /**
     *
     * transferable 반환
     *
     * @return transferable
     *
     */
    public boolean isTransferable() {
        return transferable;
    }

    /**
     *
     * transferable 설정.
     *
     * @param transferable transferable
     *
     */
    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }

    /**
     *
     * refundable 반환.
     *
     * @return refundable
     *
     */
    public boolean isRefundable() {
        return refundable;
    }

    /**
     *
     * refundable 설정.
     *
     * @param refundable refundable
     *
     */
    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    /**
     *
     * giftable 반환.
     *
     * @return  giftable
     *
     */
    public boolean isGiftable() {
        return giftable;
    }

    /**
     *
     * giftable 설정.
     *
     * @param giftable giftable
     *
     */
    public void setGiftable(boolean giftable) {
        this.giftable = giftable;
    }

    /**
     *
     * stackable 반환.
     *
     * @return stackable
     *
     */
    public boolean isStackable() {
        return stackable;
    }

    /**
     *
     * stackable 설정.
     *
     * @param stackable stackable
     *
     */
    public void setStackable(boolean stackable) {
        this.stackable = stackable;
    }

    /**
     *
     * level 반환.
     *
     * @return level
     *
     */
    public byte getLevel() {
        return level;
    }

    /**
     *
     * level 설정.
     *
     * @param level level
     *
     */
    public void setLevel(byte level) {
        this.level = level;
    }

    /**
     *
     * rank 반환.
     *
     * @return rank
     *
     */
    public byte getRank() {
        return rank;
    }

    /**
     *
     * rank 설정.
     *
     * @param rank rank
     *
     */
    public void setRank(byte rank) {
        this.rank = rank;
    }

    /**
     *
     * group 반환.
     *
     * @return group
     *
     */
    public byte getGroup() {
        return group;
    }

    /**
     *
     * group 설정.
     *
     * @param group group
     *
     */
    public void setGroup(byte group) {
        this.group = group;
    }

    /**
     *
     * grade 반환.
     *
     * @return grade
     *
     */
    public byte getGrade() {
        return grade;
    }

    /**
     *
     * grade 설정.
     *
     * @param grade grade
     *
     */
    public void setGrade(byte grade) {
        this.grade = grade;
    }
}
