package com.soldeno.lysn.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.soldeno.lysn.moim.repository.UserRepository

class MainMenuPopupViewModel : ViewModel()  {
    /**
     * Each ViewModel owns its own manager, so popup states last as long as the ViewModel, across
     * screen recreation.
     */
    private val manager = MainMenuPopupManager()
    private val popupLiveData = manager.getPopupLiveData()

    init {
        manager.init()
    }

    override fun onCleared() {
        super.onCleared()
        manager.onCleared()
    }

    /**
     * 팝업의 상태값을 닫힘으로 변경한다.
     *
     * @param type 팝업의 타입
     * */
    fun dismissPopup(type: String) {
        manager.dismissPopup(type)
    }

    //단순히 화면에 보여질 팝업
    fun getPopupState(): LiveData<MainMenuPopup> = popupLiveData

    /**
     * 팝업을 보여줄 수 있는지 여부를 반환한다. 항상 true를 반환한다.
     * */
    fun canShowPopups(): Boolean {
        return true
    }

    /**
     * 해당 타입의 팝업을 처리한다. manager의 같은 함수를 호출하는 함수
     *
     * @param type 팝업의 타입
     * */
    fun handlePopupType(type: String) {
        manager.handlePopupType(type)
    }

    /**
     * 팝업을 체크하는 함수
     * */
    fun checkAllPopups() {
        manager.checkAllPopups()
    }

    /**
     * UserRepository에 null 리스너를 전달한다.
     * */
    fun resetPolicyListener() {
        // Passes null to checkForceUpdate, clearing the listener registered with UserRepository.
        UserRepository.getInstance().checkForceUpdate(null)
    }

    /**
     * 다음 팝업을 보여준다. manager의 같은 함수를 호출하는 함수
     * */
    fun showNextPopup() {
        // Call this after dismissPopup, because closing a popup does not show the next one by
        // itself.
        manager.showNextPopup()
    }
}
