/*
 * Pairs an IP address with a float time; time updates also read and may rewrite the shared
 * MyApplication.ipList.
 */
package io.agora.avc.bean;

import io.agora.avc.MyApplication;

public class IpItem {
    private String ip;
    private float time;

    public IpItem(String ip, float time) {
        this.ip = ip;
        this.time = time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public float getTime() {
        return time;
    }

    /**
     * A value of 10 or more is kept only if some list entry is under 10. Otherwise every entry is
     * set to 3 and the value is dropped, e.g. times {12, 15} then setTime(11) gives {3, 3}.
     */
    public void setTime(float time) {
        if (time >= 10.0) {
            boolean flag = false;
            for (int i = 0; i < MyApplication.ipList.size(); i++) {
                if (MyApplication.ipList.get(i).getTime() < 10.0) {
                    flag = true;
                }
            }
            if (!flag) {
                for (int i = 0; i < MyApplication.ipList.size(); i++) {
                    MyApplication.ipList.get(i).setTime(3);
                }
            } else {
                this.time = time;
            }
        } else {
            this.time = time;
        }

    }

}
