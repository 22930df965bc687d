/*
 * Maps a response whose data holds a list of translations, each carrying a single translated text
 * string.
 */
package com.it.translate.bean;

import java.util.List;

public class BeanDetaile {

    public DataBean data;

    public static class DataBean {

        public List<TranslationsBean> translations;

        public static class TranslationsBean {

            public String translatedText;
        }
    }
}
