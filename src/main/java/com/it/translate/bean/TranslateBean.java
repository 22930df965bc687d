/*
 * Same shape as BeanDetaile: data holds a list of translations, each with translated text.
 */
package com.it.translate.bean;

import java.util.List;

public class TranslateBean {


    public DataBean data;

    public static class DataBean {

        public List<TranslationsBean> translations;

        public static class TranslationsBean {

            public String translatedText;
        }
    }
}
