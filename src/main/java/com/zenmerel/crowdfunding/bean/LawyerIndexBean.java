/*
 * Models the lawyer home response as one DataBean holding a consult number plus two independent
 * lists, banners and lawyers, each element read through getters only. Nothing in code sets the
 * fields, so they are filled reflectively, and either list may be null when the response omits it,
 * so callers must check before iterating.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the lawyer home page: hotline, headline banners and recommended lawyers.
 */
public class LawyerIndexBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so every character of the number, including leading zeros, is
         * preserved as sent.
         */
        private String consoltTel;
        private List<BannersBean> banners;
        private List<LawyersBean> lawyers;

        public String getConsoltTel() {
            return consoltTel;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<LawyersBean> getLawyers() {
            return lawyers;
        }

        public static class BannersBean {
            private String title;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }

        public static class LawyersBean {
            /**
             * lawyerId and lawerOfficeId are ints that read 0 when missing, which a caller passing
             * them on as identifiers cannot tell apart from a real 0.
             */
            private int lawyerId;
            private String lawyerName;
            private String lawerLogo;
            private String lawerSynopsis;
            private int lawerOfficeId;
            private String lawerOfficeName;
            /**
             * Years and evaluation count arrive as ints, while LawyerMultiBean.RowsBean keeps
             * lawerYear as a String, so code shared between the two screens must convert.
             */
            private int lawerYear;
            private int evalTotal;
            private String lawerTel;
            private String recomTag;
            private String creatTime;

            public int getLawyerId() {
                return lawyerId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public String getLawerLogo() {
                return lawerLogo;
            }

            public String getLawerSynopsis() {
                return lawerSynopsis;
            }

            public int getLawerOfficeId() {
                return lawerOfficeId;
            }

            public String getLawerOfficeName() {
                return lawerOfficeName;
            }

            public int getLawerYear() {
                return lawerYear;
            }

            public int getEvalTotal() {
                return evalTotal;
            }

            public String getLawerTel() {
                return lawerTel;
            }

            public String getRecomTag() {
                return recomTag;
            }

            public String getCreatTime() {
                return creatTime;
            }
        }
    }
}
