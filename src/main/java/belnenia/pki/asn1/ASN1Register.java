package belnenia.pki.asn1;

import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

/**
 * 가변적인 클래스의 등록과 참조를 쉽게하기 위해 본 클래스를 제공한다.
 * 
 * 각각의 추상 계열에 따라 등록부를 가지고 있으며 이 등록부는 static으로 되어 있다.
 */
public final class ASN1Register {
    /**
     * ifs maps a base class to a table of key to implementation class. sts caches singleton
     * instances by implementation class. Both are static and shared by all ASN1Register objects.
     */
    public static Hashtable ifs = new Hashtable();
    public static Hashtable sts = new Hashtable();

    /**
     * 클래스의 생성자를 이용하여 객체를 생성한다.
     * 
     * @param clazz 생성하고자 하는 객체의 클래스
     * @return 새로 생성된 <code>clazz</code> 클래스의 객체
     * @throws InstantiationException
     * @throws IllegalAccessException
     */

    public Object create(Class clazz) throws InstantiationException,
            IllegalAccessException {
        try {
            // This needs an accessible no-argument constructor.
            return clazz.newInstance();
        } catch (InstantiationException x) {
            x.printStackTrace();
            throw new JetsErrorException(
                    "JeTS 구현 생성 중 오류 발생!", x);
        } catch (IllegalAccessException x) {
            x.printStackTrace();
            throw new JetsErrorException(
                    "JeTS 구현 생성 중 오류 발생!", x);
        }
    }

    /**
     * 특정 클래스에 대해 키값으로 등록된 클래스로 객체를 생성한다.
     * 
     * @param clazz 클래스
     * @param key 등록된 구현을 찾을 키값
     * @param isSingleton 싱글톤 패턴 여부
     * @throws java.lang.InstantiationException 클래스 객체 생성 중 예외 발생
     * @return 클래스 객체
     */
    public Object create(Class clazz, Object key, boolean isSingleton)
            throws InstantiationException {
        Hashtable discMap = (Hashtable) ifs.get(clazz);

        // A base class that was never registered fails here, before its key is looked up.
        if (discMap == null)
            throw new InstantiationException(clazz.getName() + ".");

        Class chosen = (Class) discMap.get(key);
        if (chosen == null)
            throw new InstantiationException(key
                    + "에 대한 구현을 알 수 없습니다.");

        // The cache is keyed by implementation class, so keys that map to the same class share one
        // singleton.
        if (isSingleton) {
            Object o = sts.get(chosen);
            if (o != null)
                return o;
        }

        Object result;

        try {
            result = create(chosen);
        } catch (IllegalAccessException e) {
            throw new InstantiationException("클래스 " + chosen
                    + "를 사용하여 " + key + "의 인스턴스를 생성중 오류 발생 : "
                    + e.getMessage());
        }

        // Non-singleton calls never fill the cache.
        if (isSingleton)
            sts.put(chosen, result);
        return result;
    }

    /**
     * 클래스 하나를 등록한다. 이는 인식자에 따라 객체를 생성해야 하는 구조에서 사용한다.
     * 
     * @param clazz 등록부를 구분할 클래스
     * @param key 클래스를 인식할 키 값
     * @param obj 등록할 클래스
     */
    public void register(Class clazz, Object key, Class obj) {
        Hashtable discMap = (Hashtable) ifs.get(clazz);

        if (discMap == null) {
            discMap = new Hashtable();
            ifs.put(clazz, discMap);
        }

        // Registering an existing key replaces the earlier class, but a singleton already cached
        // for the old class stays in sts. Hashtable rejects a null key or class.
        discMap.put(key, obj);
    }
}
