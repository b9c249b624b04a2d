/*
 * Checks a catalog id against the Facebook ad positions in the task settings and calls showAd with
 * the given type for each match.
 */
package com.peldavia.news.model.facebook;

import android.content.Context;

import com.peldavia.news.bean.FacebookAdPositionBean;
import com.peldavia.news.bean.TaskSettingBean;

import java.util.List;

public class FBAdsUtils {
    private IFBResult resultListener;
    private Context context;
    public FBAdsUtils(Context ctx){
        this.context=ctx;
    }

    public void showAdForCatalog(TaskSettingBean sb, String catalogId, int adType){
        // sb, its ad setting, catalogId and each position's id list must be non-null; only a null
        // position list returns early.
        List<FacebookAdPositionBean> faceBookAdPosition = sb.getFaceBookAdSetting().getFacebookAdPosition();
        if(faceBookAdPosition==null){
            return;
        }
        for (FacebookAdPositionBean fab:faceBookAdPosition){
            for(Integer position:fab.getCatalogIds()){
                // Ids are compared as decimal strings, so "07" never matches 7. A catalog listed
                // under several positions calls showAd once per listing.
                if(catalogId.equals(position.toString())){
                    showAd(adType);
                }
            }
        }
    }

    public void setResultListener(IFBResult resultListener){
         this.resultListener = resultListener;
    }

    public void showAd(int position){

    }

    public void reset(){
        
    }
}
