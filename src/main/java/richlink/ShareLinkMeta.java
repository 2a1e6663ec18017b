package richlink;

/**
 * What a shared link shows in a message: its title, url, description, site and image.
 */
public class ShareLinkMeta {
    private String linkTitle, url, dataContent, avatarUrl, resolvedAvatarUrl, siteName, id;

    public String getLinkTitle() { return linkTitle; }
    public void setLinkTitle(String linkTitle) { this.linkTitle = linkTitle; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDataContent() { return dataContent; }
    public void setDataContent(String dataContent) { this.dataContent = dataContent; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    /** The image to load: the resolved avatar url, else the raw one. */
    public String getResolvedAvatarUrl() { return resolvedAvatarUrl != null ? resolvedAvatarUrl : avatarUrl; }
    public void setResolvedAvatarUrl(String resolvedAvatarUrl) { this.resolvedAvatarUrl = resolvedAvatarUrl; }
    public String getSiteName() { return siteName; }
    public void setSiteName(String siteName) { this.siteName = siteName; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
