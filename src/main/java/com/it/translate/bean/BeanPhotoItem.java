/*
 * Mirrors a nested response that describes text and its layout. Each response has a flat list of
 * text annotations and one full-text annotation. A text annotation has a locale, a description and
 * an outline polygon. The full-text annotation holds the whole text plus a page, block, paragraph,
 * word and symbol hierarchy. Every level below the page carries its own box of x/y vertices and a
 * detected-language list. The X-suffixed class names only keep these otherwise identical nested
 * types distinct.
 */
package com.it.translate.bean;

import java.util.List;

public class BeanPhotoItem {

    /**
     * One element per response, each read on its own.
     */
    public List<ResponsesBean> responses;

    public static class ResponsesBean {

        public FullTextAnnotationBean fullTextAnnotation;
        /**
         * Flat list of text pieces, each with its own locale, text and outline, independent of the
         * page hierarchy below.
         */
        public List<TextAnnotationsBean> textAnnotations;

        public static class TextAnnotationsBean {

            public String locale;
            public String description;
            /**
             * The outline of this piece as an ordered list of vertex points.
             */
            public BoundingPolyBean boundingPoly;

            public static class BoundingPolyBean {

                public List<VerticesBeanXXXX> vertices;

                public static class VerticesBeanXXXX {

                    /**
                     * Vertex coordinates are doubles, so fractional positions are kept as given.
                     */
                    public double x;
                    public double y;
                }
            }
        }

        public static class FullTextAnnotationBean {

            /**
             * The complete text as a single string, alongside the per-page breakdown in pages.
             */
            public String text;
            public List<PagesBean> pages;

            public static class PagesBean {

                /**
                 * Page size as doubles, in the same units as the vertex coordinates of its blocks.
                 */
                public double width;
                public double height;
                public PropertyBean property;
                public List<BlocksBean> blocks;

                public static class PropertyBean {

                    /**
                     * Candidate languages for the whole page, each with a confidence value.
                     */
                    public List<DetectedLanguagesBean> detectedLanguages;

                    public static class DetectedLanguagesBean {

                        public String languageCode;
                        public double confidence;
                    }
                }

                public static class BlocksBean {

                    /**
                     * Kind of block as a free-form string; no set of values is fixed here.
                     */
                    public String blockType;
                    public BoundingBoxBean boundingBox;
                    public PropertyBeanX property;
                    /**
                     * Blocks contain paragraphs, paragraphs contain words, and words contain
                     * symbols, each level nested one class deeper.
                     */
                    public List<ParagraphsBean> paragraphs;

                    public static class BoundingBoxBean {

                        public List<VerticesBean> vertices;

                        public static class VerticesBean {

                            public double x;
                            public double y;
                        }
                    }

                    public static class PropertyBeanX {

                        /**
                         * Block-level languages carry a confidence, like the page and paragraph
                         * levels.
                         */
                        public List<DetectedLanguagesBeanX> detectedLanguages;

                        public static class DetectedLanguagesBeanX {

                            public String languageCode;
                            public double confidence;
                        }
                    }

                    public static class ParagraphsBean {

                        public BoundingBoxBeanX boundingBox;
                        public PropertyBeanXX property;
                        /**
                         * The words of this paragraph, each with its own box, languages and
                         * symbols.
                         */
                        public List<WordsBean> words;

                        public static class BoundingBoxBeanX {

                            public List<VerticesBeanX> vertices;

                            public static class VerticesBeanX {

                                public double x;
                                public double y;
                            }
                        }

                        public static class PropertyBeanXX {

                            public List<DetectedLanguagesBeanXX> detectedLanguages;

                            public static class DetectedLanguagesBeanXX {

                                public String languageCode;
                                public double confidence;
                            }
                        }

                        public static class WordsBean {

                            public BoundingBoxBeanXX boundingBox;
                            public PropertyBeanXXX property;
                            /**
                             * The symbols making up this word, each holding its own text string.
                             */
                            public List<SymbolsBean> symbols;

                            public static class BoundingBoxBeanXX {

                                public List<VerticesBeanXX> vertices;

                                public static class VerticesBeanXX {

                                    public double x;
                                    public double y;
                                }
                            }

                            public static class PropertyBeanXXX {

                                /**
                                 * Word-level language entries hold only a languageCode, with no
                                 * confidence field, unlike the page, block and paragraph levels.
                                 */
                                public List<DetectedLanguagesBeanXXX> detectedLanguages;

                                public static class DetectedLanguagesBeanXXX {

                                    public String languageCode;
                                }
                            }

                            public static class SymbolsBean {

                                /**
                                 * The text of one symbol; joining a word's symbols in order gives
                                 * that word's characters.
                                 */
                                public String text;
                                public BoundingBoxBeanXXX boundingBox;
                                public PropertyBeanXXXX property;

                                public static class BoundingBoxBeanXXX {

                                    public List<VerticesBeanXXX> vertices;

                                    public static class VerticesBeanXXX {

                                        public double x;
                                        public double y;
                                    }
                                }

                                public static class PropertyBeanXXXX {

                                    /**
                                     * Symbol-level language entries likewise hold only a
                                     * languageCode.
                                     */
                                    public List<DetectedLanguagesBeanXXXX> detectedLanguages;

                                    public static class DetectedLanguagesBeanXXXX {

                                        public String languageCode;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
