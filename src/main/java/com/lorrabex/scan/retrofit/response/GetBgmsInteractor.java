/*
 * One page of Bgm entries, each with a uid and a song name; hasNextPage says whether another page
 * follows.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;
import java.util.List;

public class GetBgmsInteractor implements Serializable {
    private List<Bgm> list;
    private boolean hasNextPage;

    public List<Bgm> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public static class Bgm implements Serializable {
        private long uid;
        private String bgmSongName;

        public long getUid() {
            return uid;
        }

        public String getBgmSongName() {
            return bgmSongName;
        }
    }
}
