/*
 * Groups values into sections keyed by a KeyExtractor. keys holds the section order, and groups
 * maps each key to its list of values. add files a value under its computed key and appends a new
 * key the first time that key appears; sortKeys reorders the sections. Index-based reads go
 * through keys, then the map. removeItem drops a section once its last value is gone, so every
 * listed key keeps a non-empty list.
 */
package com.jaltelio.view.pinyinview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SectionedList<K, V> {
    private KeyExtractor<K, V> keyExtractor;

    private List<K> keys;
    private HashMap<K, List<V>> groups;

    /**
     * Creates a new SectionedList
     *
     * @param keyExtractor function used to map an object to its key.
     */
    public SectionedList(KeyExtractor<K, V> keyExtractor) {
        this.keys = new ArrayList<K>();
        this.groups = new HashMap<K, List<V>>();
        this.keyExtractor = keyExtractor;
    }

    /**
     * Gets the key of an object
     */
    // 通过传入字符串返回其首单个字节
    public K keyOf(V obj) {
        return keyExtractor.extractKey(obj);
    }

    public void sortKeys(Comparator<K> keyComparator) {
        Collections.sort(keys, keyComparator);
    }

    /**
     * Gets the key of the section at the specified index
     */
    // 返回索引内容
    public K keyAt(int index) {
        return keys.get(index);
    }

    public List<V> getGroup(int index) {
        K key = keyAt(index);
        return groups.get(key);
    }

    public V getItem(int sectionIndex, int index) {
        return getGroup(sectionIndex).get(index);
    }

    /**
     * value must be the removed item, or any value with the same key, because the key to drop is
     * recomputed from it rather than read from keys at sectionIndex.
     */
    public void removeItem(int sectionIndex, int index, Object value) {
        getGroup(sectionIndex).remove(index);
        // 如果组下的内容为空删除该分组键
        if (getGroup(sectionIndex).size() == 0) {
            K key = keyOf((V) value);
            keys.remove(key);
            groups.remove(key);
        }


    }

    public void clear() {
        groups.clear();
        keys.clear();
    }

    /**
     * Gets number of sections
     */
    public int sectionCount() {
        return keys.size();
    }

    // 将指定值添加到对应键中（所属映射项不存在则新建映射项再添加）
    public boolean add(Object value) {
        K key = keyOf((V) value);
        if (!groups.containsKey(key)) {
            List<V> group = new ArrayList<V>();
            group.add((V) value);
            keys.add(key);
            groups.put(key, group);
        } else {
            groups.get(key).add((V) value);
        }
        // Duplicate values are kept, and the result is false in every case.
        return false;
    }

    public int indexOfKey(K key) {
        return keys.indexOf(key);
    }

}
