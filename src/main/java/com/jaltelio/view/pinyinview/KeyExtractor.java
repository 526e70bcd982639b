/*
 * Maps a value V to the section key K that SectionedList files it under.
 */
package com.jaltelio.view.pinyinview;

public interface KeyExtractor<K, V> {

  K extractKey(V obj);
}
