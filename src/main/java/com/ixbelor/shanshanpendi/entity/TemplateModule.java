/*
 * Holds a patient template that extends SectionsModule with patient details (birthday, occupation,
 * address, ids, phone, real name and medical card number) plus hospital and studio ids. It
 * overrides the section accessors it inherits so they read and write fields declared here. It also
 * holds a list of SectionsModule children, so a template can hold several section groups. All
 * members are plain fields with getters and setters.
 */
package com.ixbelor.shanshanpendi.entity;

import java.util.List;

public class TemplateModule  extends SectionsModule {

	/**
	 * Child groups of the parent type, kept apart from the inherited-style section list below,
	 * which holds SectionModule items.
	 */
	private List<SectionsModule> sections;

	/**     *出生日期     */
	private String birthday;

	/**     *职业     */
	private String occupation;

	/**     *地址     */
	private String address;

	/**     *用户id     */
	private String userid;

	/**     *身份证号码     */
	private String identityno;

	/**     *患者id     */
	private String userpatientid;

	/**     *联系电话     */
	private String mobilephone;

	/**     *真实姓名     */
	private String name;

	/**     *医保卡号     */
	private String medicalcardno;
	/**
	 * This field sits beside the inherited accessors; the overrides below read and write it, so on
	 * a TemplateModule calls to getSectionname and setSectionname use this copy.
	 */
	private String sectionname;

	@Override
	public String getSectionname() {
		return sectionname;
	}

	@Override
	public void setSectionname(String sectionname) {
		this.sectionname = sectionname;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}
	public String getOccupation()
	{
		return occupation;
	}

	public void setOccupation(String occupation)
	{
		this.occupation = occupation;
	}
	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}
	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	public String getIdentityno()
	{
		return identityno;
	}

	public void setIdentityno(String identityno)
	{
		this.identityno = identityno;
	}
	public String getUserpatientid()
	{
		return userpatientid;
	}

	public void setUserpatientid(String userpatientid)
	{
		this.userpatientid = userpatientid;
	}
	public String getMobilephone()
	{
		return mobilephone;
	}

	public void setMobilephone(String mobilephone)
	{
		this.mobilephone = mobilephone;
	}
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	public String getMedicalcardno()
	{
		return medicalcardno;
	}

	public void setMedicalcardno(String medicalcardno)
	{
		this.medicalcardno = medicalcardno;
	}
	/**
	 * Overrides that, like the ones below it, point the inherited accessor at this class's own
	 * field of the same name.
	 */
	@Override
	public String getMedicalrecordid() {
		return medicalrecordid;
	}

	@Override
	public void setMedicalrecordid(String medicalrecordid) {
		this.medicalrecordid = medicalrecordid;
	}

	@Override
	public String getSectionid() {
		return sectionid;
	}

	@Override
	public void setSectionid(String sectionid) {
		this.sectionid = sectionid;
	}

	/**
	 * Holds single SectionModule entries, unlike getSections, which holds SectionsModule groups;
	 * the two lists are independent and set separately.
	 */
	@Override
	public List<SectionModule> getSection() {
		return section;
	}

	@Override
	public void setSection(List<SectionModule> section) {
		this.section = section;
	}

	@Override
	public String getResponsible() {
		return responsible;
	}

	@Override
	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}

	@Override
	public String getSeqno() {
		return seqno;
	}

	@Override
	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}

	/**
	 * Returns the stored string as is, with none of the relative-time formatting done by
	 * StudioInfo.getModifydate.
	 */
	@Override
	public String getModifydate() {
		return modifydate;
	}

	@Override
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

	private String medicalrecordid;
	private String sectionid;
	private List<SectionModule> section;
	private String responsible;
	private String seqno;
	private String modifydate;

	public List<SectionsModule> getSections() {
		return sections;
	}

	public void setSections(List<SectionsModule> sections) {
		this.sections = sections;
	}

	private String hospitalname;

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	private String studioid;

	public String getStudioid() {
		return studioid;
	}

	public void setStudioid(String studioid) {
		this.studioid = studioid;
	}


	/**
	 * Occupation description is kept apart from occupation, and no code here derives one from the
	 * other.
	 */
	private String occupationdesc;

	public String getOccupationdesc() {
		return occupationdesc;
	}

	public void setOccupationdesc(String occupationdesc) {
		this.occupationdesc = occupationdesc;
	}
}
