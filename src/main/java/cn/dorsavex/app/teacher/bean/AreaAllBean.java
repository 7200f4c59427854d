/*
 * Holds the province, city and county tree in three nested classes whose names differ only by
 * their X suffixes. Each level's child list holds the next level down, and counties end the tree
 * with no list.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * The area tree: provinces in child, each with its cities, each with its counties.
 */
public class AreaAllBean {

    private List<ChildBeanXX> child;

    public List<ChildBeanXX> getChild() {
        return child;
    }

    /**
     * A province.
     */
    public static class ChildBeanXX {

        private String id;
        private String name;
        /**
         * The cities of this province, each carrying its own county list.
         */
        private List<ChildBeanX> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        /**
         * A city.
         */
        public static class ChildBeanX {

            private String id;
            private String name;
            /**
             * The counties of this city. ChildBean has no child list, so the tree is always three
             * levels deep.
             */
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * A county.
             */
            public static class ChildBean {

                /**
                 * Ids at every level are text, as the server sends them.
                 */
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
