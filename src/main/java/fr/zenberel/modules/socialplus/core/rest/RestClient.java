/*
 * Declares, as an AndroidAnnotations @Rest interface, the GET endpoints of a backend
 * social-network API for Facebook, Twitter and Instagram data. Each method maps to a path template
 * under rootUrl, and every {placeholder} in the template is filled from the parameter with the
 * same name. Each response is wrapped in a ResultDTO and decoded by the listed converters.
 * RestClient_ implements these methods, and RestClientProxy_ creates a RestClient_ for its own
 * use.
 */
package fr.zenberel.modules.socialplus.core.rest;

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

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * The converters are tried in this order: raw byte arrays first, then JSON through the custom
 * Jackson converter. RestClient_ sets the same root string and the same two converters in its
 * constructor.
 */
@Rest(rootUrl = "http://cms3.provider.example:8080/provider/api/socialnetwork",
        converters = {
                ByteArrayHttpMessageConverter.class,
                CustomJacksonHttpMessageConverter.class,
        })
public interface RestClient {

    // Gives callers the underlying RestTemplate so that its converters, interceptors or request
    // factory can be changed after the client is built.
    RestTemplate getRestTemplate();

    // Width and height are ints joined by a literal x, so a width of 200 and a height of 100 give
    // the path segment picture/200x100.
    @Get("/{appId}/facebook/{objectId}/picture/{width}x{height}")
    ResultDTO<FacebookResultDTO<FacebookImageDTO>> getFacebookPicture(Integer appId, String objectId, int width, int height);

    // The comment list comes back in the plural results wrapper, while a picture comes back in the
    // single-result wrapper.
    @Get("/{appId}/facebook/{nodeId}/comments")
    ResultDTO<FacebookResultsDTO<FacebookCommentDTO>> getFacebookComments(Integer appId, String nodeId);

    @Get("/{appId}/facebook/object/{objectId}")
    ResultDTO<FacebookObjectDetailDTO> getFacebookObjectDetail(Integer appId, String objectId);

    @Get("/{appId}/facebook/account/{objectId}")
    ResultDTO<FacebookAccountInfoDTO> getFacebookAccountDetail(Integer appId, String objectId);

    // Posts are fetched by the same kind of string id that is used for a Facebook node or account.
    @Get("/{appId}/facebook/{id}/posts")
    ResultDTO<FacebookResultsDTO<FacebookItemDTO>> getFacebookItems(Integer appId, String id);

    // The timeline is a plain List inside ResultDTO, not a results wrapper like the Facebook and
    // Instagram lists use.
    @Get("/{appId}/twitter/timeline/{username}")
    ResultDTO<List<TwitterItemDTO>> getTwitterTimeline(Integer appId, String username);

    @Get("/{appId}/twitter/account/{username}")
    ResultDTO<TwitterAccountDTO> getTwitterAccount(Integer appId, String username);

    // The same {id} also serves the recents endpoint below; this endpoint returns one user in a
    // single-result wrapper.
    @Get("/{appId}/instagram/users/{id}")
    ResultDTO<InstagramResultDTO<InstagramUserDTO>> getInstagramInfos(Integer appId, String id);

    @Get("/{appId}/instagram/users/{id}/recents")
    ResultDTO<InstagramResultsDTO<InstagramItemDTO>> getInstagramItems(Integer appId, String id);

    // Comments are looked up by media id, not by user id.
    @Get("/{appId}/instagram/media/{mediaId}/comments")
    ResultDTO<InstagramResultsDTO<InstagramCommentDTO>> getInstagramComments(Integer appId, String mediaId);

}
