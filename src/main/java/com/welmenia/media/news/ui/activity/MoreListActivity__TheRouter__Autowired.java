/*
 * Fills seven MoreListActivity fields from route parameters of the same names: five String fields,
 * sortNum as int and isStatic as boolean. Every parser that TheRouter registers is asked for all
 * seven in turn. A non-null answer is cast to the field's type and stored, and a null one leaves
 * the field at its declared default.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the component whose whole list is shown: code, node, component id, sort number, styles,
 * title, and whether it is read from static files.
 */
public class MoreListActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.MoreListActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        // When several parsers answer the same field, the last non-null answer wins.
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //componentCode,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "componentCode", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "componentCode", false, "No desc."));
            // Each field is set independently of the others, so the order here, with jumpTitle
            // before sortNum and styleList, has no effect on the result.
            if (target != null) {
                data.componentCode = (java.lang.String) target;
            }
            //nodeId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "nodeId", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "nodeId", false, "No desc."));
            if (target != null) {
                data.nodeId = (java.lang.String) target;
            }
            //pagedComponentId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "pagedComponentId", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "pagedComponentId", false, "No desc."));
            if (target != null) {
                data.pagedComponentId = (java.lang.String) target;
            }
            //jumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "jumpTitle", false, "No desc."));
            if (target != null) {
                data.jumpTitle = (java.lang.String) target;
            }
            //sortNum,int
            target = parser.parse("int", data,
                    new com.therouter.router.AutowiredItem("int", "sortNum", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "sortNum", false, "No desc."));
            // The "int" type asks for a primitive, but the answer arrives as an object and the
            // cast unboxes it. A non-Integer answer throws ClassCastException, and no answer keeps
            // sortNum at 0.
            if (target != null) {
                data.sortNum = (int) target;
            }
            //styleList,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "styleList", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "styleList", false, "No desc."));
            // This stores the raw comma-separated text, which MoreListActivity splits itself.
            if (target != null) {
                data.styleList = (java.lang.String) target;
            }
            //isStatic,boolean
            target = parser.parse("boolean", data,
                    new com.therouter.router.AutowiredItem("boolean", "isStatic", 0, "", "com.welmenia.media.news.ui.activity.MoreListActivity", "isStatic", false, "No desc."));
            // isStatic stays false unless a parser returns a Boolean. A true value makes every
            // page come from Api.getStaticLayoutPaged.
            if (target != null) {
                data.isStatic = (boolean) target;
            }
        }
    }
}
