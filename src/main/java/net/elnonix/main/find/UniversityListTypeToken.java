/*
 * Subclassing TypeReference keeps the List<UniversityInfo> type argument at runtime, so Jackson's
 * readValue builds UniversityInfo elements rather than plain maps.
 */
package net.elnonix.main.find;

import com.alvino.common.instance.UniversityInfo;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class UniversityListTypeToken extends
        TypeReference<List<UniversityInfo>> {
    final GoodsAddLoadCallBack callback;
    UniversityListTypeToken(GoodsAddLoadCallBack callback) {
        this.callback = callback;
    }
}
