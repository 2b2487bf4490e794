/*
 * Thin service over CollectDAO for a user's collected items, scoped by user id, type and site id.
 * Each method returns false or null when a required argument is null, without reaching the DAO.
 */
package com.eldero.jmp.sys.service.collect;

import com.eldero.jmp.sys.dao.collect.CollectDAO;
import com.eldero.jmp.sys.entity.collect.Collect;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CollectService {
	
	@Autowired
	private CollectDAO collectDAO;
	
	public boolean add(Collect collect){
		if(collect==null)return false;
		// The value returned by insert is treated as the generated key, and only a positive key
		// counts as success.
		Integer iid = (Integer) collectDAO.insert(collect);
		if(iid > 0){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean delete(Integer iid){
		if(iid==null)return false;
		return collectDAO.deleteById(iid);
	}
	
	public Collect findCollect(String userId, Integer type, Integer collectId, Integer siteId) {
		if (userId == null || type == null || collectId == null || siteId == null) {
			return null;
		}
		return collectDAO.findCollect(userId,type,collectId,siteId);
	}

    public List<Collect> findCollectByUseridAndType(String userId, Integer type, Integer siteId) {
        if (userId == null || type == null || siteId == null) {
            return null;
        }
        return collectDAO.findCollectByUseridAndType(userId,type,siteId);
    }
    
    /**
     * Unlike findCollect, the collect id here is a String and the result is a list.
     */
    public List<Collect> findRealCollect(String userId, Integer type, Integer siteId,String collectId){
    	if(userId==null || type==null || siteId==null || collectId==null ){
    		return null;
    	}
    	return collectDAO.findRealCollect( userId,  type,  siteId, collectId);
    }

}
