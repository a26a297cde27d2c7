package keywordapi;

import com.torrevex.bean.TbKeyNetResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Keyword suggestions for what the user has typed; code is the text encoding.
 */
public interface TbKeyApi {

    @GET("/sug")
    Call<TbKeyNetResult> getSuggestions(@Query("q") String keyword, @Query("code") String code);
}
