/*
 * Groups eight public entries, each an instance of its own inner class that holds the same two
 * strings, brf and txt.
 */
package com.calririx.vicloth.domain;

public class Suggestion {

    public Comf comf;
    public Cw cw;
    public Drsg drsg;
    public Flu flu;
    public Sport sport;
    public Trav trav;
    public Uv uv;
    public Air air;

    /**
     * These inner classes are non-static, so creating one directly needs an enclosing Suggestion
     * instance.
     */
    public class Comf {
        public String brf;
        public String txt;
    }

    public class Cw {
        public String brf;
        public String txt;
    }

    public class Drsg {
        public String brf;
        public String txt;
    }

    public class Flu {
        public String brf;
        public String txt;
    }

    public class Sport {
        public String brf;
        public String txt;
    }

    public class Trav {
        public String brf;
        public String txt;
    }

    public class Uv {
        public String brf;
        public String txt;
    }

    public class Air {
        public String brf;
        public String txt;
    }
}
