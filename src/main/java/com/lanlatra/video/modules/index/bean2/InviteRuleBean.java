/*
 * Holds the invite rule description plus a Rules object, which carries an install value and a list
 * of RulesDetail entries, each pairing minutes with a score. The nested types are inner classes,
 * not static ones, and score is the only value a detail entry exposes.
 */
package com.lanlatra.video.modules.index.bean2;

import java.util.List;

public class InviteRuleBean {
    private String desc;
    private Rules rules;

    public String getDesc() {
        return desc;
    }

    public Rules getRules() {
        return rules;
    }

    public class Rules {
        private List<RulesDetail> detail;
        private int install;

        public List<RulesDetail> getDetail() {
            return detail;
        }

        public int getInstall() {
            return install;
        }
    }

    public class RulesDetail {
        private int minutes;
        private int score;

        public int getScore() {
            return score;
        }
    }
}
