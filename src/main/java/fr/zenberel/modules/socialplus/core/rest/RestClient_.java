/*
 * Implements RestClient by building each GET request on a Spring RestTemplate. Every method puts
 * its arguments into a map keyed by placeholder name and appends its path template to rootUrl.
 * exchange then expands the template, sends the request with a null entity (no body and no extra
 * headers) and decodes the reply into a concrete ResultDTO_ subclass. The constructor fixes the
 * converter list and the root URL, and getRestTemplate lets other code change the template after
 * that.
 */
package fr.zenberel.modules.socialplus.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookAccountInfoDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookCommentDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookImageDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookItemDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookObjectDetailDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookResultsDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramCommentDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramItemDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramResultsDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramUserDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.TwitterAccountDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.TwitterItemDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_FacebookAccountInfoDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_FacebookObjectDetailDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_FacebookResultDTO_FacebookImageDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_FacebookResultsDTO_FacebookCommentDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_FacebookResultsDTO_FacebookItemDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_InstagramResultDTO_InstagramUserDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_InstagramResultsDTO_InstagramCommentDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_InstagramResultsDTO_InstagramItemDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_List_TwitterItemDTO;
import fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_TwitterAccountDTO;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    /**
     * Each instance has one template, and all of the endpoint methods share it.
     */
    private RestTemplate restTemplate;
    /**
     * Every path template starts with a slash, so joining them gives, for example,
     * .../socialnetwork/{appId}/facebook/{id}/posts.
     */
    private String rootUrl;

    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "http://cms3.provider.example:8080/provider/api/socialnetwork";
        // Clearing first removes RestTemplate's default converters, so only the two added below
        // are tried, byte arrays before the custom Jackson JSON converter.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<FacebookResultsDTO<FacebookCommentDTO>> getFacebookComments(Integer appId, String nodeId) {
        // The keys must match the {names} in the path exactly, because a placeholder with no
        // matching key makes URI template expansion throw. Because the lookup is by name, the
        // order of the puts does not matter.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("nodeId", nodeId);
        urlVariables.put("appId", appId);
        // The response class is a named type per endpoint because a class literal cannot carry
        // generic arguments. getBody() is null when the response has no body.
        return restTemplate.exchange(rootUrl .concat("/{appId}/facebook/{nodeId}/comments"), HttpMethod.GET, null, ResultDTO_FacebookResultsDTO_FacebookCommentDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<FacebookResultsDTO<FacebookItemDTO>> getFacebookItems(Integer appId, String id) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("id", id);
        urlVariables.put("appId", appId);
        // With the default error handler, a 4xx or 5xx reply makes exchange throw instead of
        // returning a body.
        return restTemplate.exchange(rootUrl .concat("/{appId}/facebook/{id}/posts"), HttpMethod.GET, null, ResultDTO_FacebookResultsDTO_FacebookItemDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<FacebookAccountInfoDTO> getFacebookAccountDetail(Integer appId, String objectId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("appId", appId);
        urlVariables.put("objectId", objectId);
        // The puts come in a different order here than in the other methods, which has no effect
        // on the URL that is built.
        return restTemplate.exchange(rootUrl .concat("/{appId}/facebook/account/{objectId}"), HttpMethod.GET, null, ResultDTO_FacebookAccountInfoDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<FacebookObjectDetailDTO> getFacebookObjectDetail(Integer appId, String objectId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("appId", appId);
        urlVariables.put("objectId", objectId);
        return restTemplate.exchange(rootUrl .concat("/{appId}/facebook/object/{objectId}"), HttpMethod.GET, null, ResultDTO_FacebookObjectDetailDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<FacebookResultDTO<FacebookImageDTO>> getFacebookPicture(Integer appId, String objectId, int width, int height) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        // The int arguments are autoboxed into the map and expanded as decimal text.
        urlVariables.put("height", height);
        urlVariables.put("appId", appId);
        urlVariables.put("objectId", objectId);
        urlVariables.put("width", width);
        // With objectId abc, width 200 and height 100, the URL ends in
        // /facebook/abc/picture/200x100.
        return restTemplate.exchange(rootUrl .concat("/{appId}/facebook/{objectId}/picture/{width}x{height}"), HttpMethod.GET, null, ResultDTO_FacebookResultDTO_FacebookImageDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<InstagramResultsDTO<InstagramCommentDTO>> getInstagramComments(Integer appId, String mediaId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("mediaId", mediaId);
        urlVariables.put("appId", appId);
        // The map key is mediaId, which matches the placeholder in the comments path.
        return restTemplate.exchange(rootUrl .concat("/{appId}/instagram/media/{mediaId}/comments"), HttpMethod.GET, null, ResultDTO_InstagramResultsDTO_InstagramCommentDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<InstagramResultDTO<InstagramUserDTO>> getInstagramInfos(Integer appId, String id) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("id", id);
        urlVariables.put("appId", appId);
        // Uses the same id key as getInstagramItems; the two methods differ only in the path and
        // the response class.
        return restTemplate.exchange(rootUrl .concat("/{appId}/instagram/users/{id}"), HttpMethod.GET, null, ResultDTO_InstagramResultDTO_InstagramUserDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<InstagramResultsDTO<InstagramItemDTO>> getInstagramItems(Integer appId, String id) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("id", id);
        urlVariables.put("appId", appId);
        // The recents path adds /recents to the user path and decodes into the plural results
        // wrapper.
        return restTemplate.exchange(rootUrl .concat("/{appId}/instagram/users/{id}/recents"), HttpMethod.GET, null, ResultDTO_InstagramResultsDTO_InstagramItemDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<TwitterAccountDTO> getTwitterAccount(Integer appId, String username) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("username", username);
        urlVariables.put("appId", appId);
        // The username is the same key that the timeline call uses, and the reply decodes into one
        // account object.
        return restTemplate.exchange(rootUrl .concat("/{appId}/twitter/account/{username}"), HttpMethod.GET, null, ResultDTO_TwitterAccountDTO.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<List<TwitterItemDTO>> getTwitterTimeline(Integer appId, String username) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("username", username);
        urlVariables.put("appId", appId);
        // The reply decodes into the list-typed wrapper class, so the caller gets a List of
        // timeline items inside the ResultDTO.
        return restTemplate.exchange(rootUrl .concat("/{appId}/twitter/timeline/{username}"), HttpMethod.GET, null, ResultDTO_List_TwitterItemDTO.class, urlVariables).getBody();
    }

}
