/*
 * Jackson type token that makes readValue return a List of UniversityInfo rather than raw maps;
 * the stored callBack is never read here.
 */
package net.elnonix.main.find;

import com.alvino.common.instance.UniversityInfo;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class UniversityListTypeReference extends
		TypeReference<List<UniversityInfo>> {
	final UniversityLoadCallBack callBack;

	UniversityListTypeReference(UniversityLoadCallBack callBack) {
		this.callBack = callBack;
	}
}
