/*
 * Carries the full List<UniversityInfo> type to Jackson so the JSON array is bound to
 * UniversityInfo objects rather than plain maps.
 */
package com.alvino.common;

import com.alvino.common.instance.UniversityInfo;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class UniversityListTypeReference extends TypeReference<List<UniversityInfo>> {
    final UniversityListCallback callback;
    UniversityListTypeReference(UniversityListCallback callback)
    {
        this.callback=callback;
    }
}
