/*
 * Groups one ListTaskBean per task category; the setters are private, so outside code can read
 * these nullable fields but cannot assign them.
 */
package com.dalvodor.qakqak.model.bean

class TaskInfoBean {

    var punctualityTask: ListTaskBean? = null
        private set
    var readTask: ListTaskBean? = null
        private set
    var shareTask: ListTaskBean? = null
        private set
    var signInTask: ListTaskBean? = null
        private set
    var watchMiniVideoTask: ListTaskBean? = null
        private set
    var watchVideoTask: ListTaskBean? = null
        private set

}
