/*
 * Holds the subject list of a live-course classification answer, each entry with an id, a name and
 * an image address; both classes are Serializable, so the whole list travels inside one Intent
 * extra.
 */
package valmelio.net.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Live-course subjects (live/index/getclassification). Serializable: passed as an Intent extra.
 */
public class KmBean implements Serializable {

    private List<SubjectBean> subject;

    public List<SubjectBean> getSubject() {
        return subject;
    }

    @Override
    public String toString() {
        return "KmBean{subject=" + subject + '}';
    }

    /**
     * Must be Serializable too, since serializing the bean writes every element of its subject
     * list.
     */
    public static class SubjectBean implements Serializable {

        private int sid;
        private String subject_name;
        private String subject_img;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_img() {
            return subject_img;
        }

        @Override
        public String toString() {
            // subject_img is left out of this text.
            return "SubjectBean{sid=" + sid + ", subject_name='" + subject_name + "'}";
        }
    }
}
