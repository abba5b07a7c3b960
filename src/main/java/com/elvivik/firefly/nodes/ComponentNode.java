/*
 * Holds three strings, name, position and type, which a Builder collects and the private
 * constructor copies when build() is called.
 */
package com.elvivik.firefly.nodes;

public class ComponentNode {

    public final String name;
    public final String position;
    public final String type;

    private ComponentNode(final Builder builder) {
        // Null becomes an empty string, so none of the three fields is ever null. For example, a
        // builder with only name("x") yields position and type equal to "".
        this.name = builder.name != null ? builder.name : "";
        this.position = builder.position != null ? builder.position : "";
        this.type = builder.type != null ? builder.type : "";
    }

    public static final class Builder {
        private String name;
        private String position;
        private String type;

        public final Builder name(final String name) {
            this.name = name;
            return this;
        }

        public final Builder position(final String position) {
            this.position = position;
            return this;
        }

        public final Builder type(final String type) {
            this.type = type;
            return this;
        }

        public final ComponentNode build() {
            return new ComponentNode(this);
        }
    }

}
